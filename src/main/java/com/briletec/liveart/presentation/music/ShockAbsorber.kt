/*
 * Moves each channel's value toward its scaled input by a step proportional to the elapsed time,
 * keeping per-channel state between calls. The array form of absorb expects no more values than
 * size.
 */
package com.briletec.liveart.presentation.music

class ShockAbsorber(
    size: Int,
    var scaleFactor: Float = 1f,
    val absorbFactorInSecond: Float = 5f,
) {
    val analyzer = FloatArray(size)

    val results = FloatArray(size)

    val resultSingle: Float
        get() = results[0]

    fun clear() {
        analyzer.fill(0f)
        results.fill(0f)
    }

    fun absorb(values: FloatArray, txMillis: Long) {
        for (i in values.indices) {
            absorbInternal(values[i], i, txMillis)
        }
    }

    fun absorb(value: Float, txMillis: Long) {
        absorbInternal(value, 0, txMillis)
    }

    private fun absorbInternal(value: Float, i: Int, txMillis: Long) {
        val input = value * scaleFactor
        // For example, a state of 0, an input of 1, a factor of 5 and 100 ms give 0 + 1 * 5 * 0.1
        // = 0.5.
        analyzer[i] = analyzer[i] + (input - analyzer[i]) * absorbFactorInSecond * (txMillis / 1000f)
        results[i] = analyzer[i]
    }
}
