/*
 * Splits a packed FFT array into frequency bands and measures the energy of each band. compute
 * first turns the array into magnitudes: fft[0] is DC, fft[1] is the Nyquist real part, and the
 * rest are real and imaginary pairs. It then averages the squared magnitudes of the bins up to
 * each cutoff in frequency, so the cutoffs must ascend. energy holds the raw band values, smoothed
 * averages them with the previous call's values, and normalized scales them by the loudest band.
 */
package com.briletec.liveart.presentation.music

import kotlin.math.abs
import kotlin.math.hypot

class FrequencySampler(
    fftSize: Int,
    var samplingRateHertz: Float,
    vararg val frequency: Int = intArrayOf(200, 600, 1200, 1500, 2500),
) {
    val magnitudes = FloatArray(fftSize / 2 + 1)
    val preEnergy = FloatArray(frequency.size)
    val energy = FloatArray(frequency.size)

    val smoothed = FloatArray(frequency.size)
    val normalized = FloatArray(frequency.size)

    fun compute(fft: IntArray) {
        this.calcMagnitudes(fft)
        this.calcEnergy()
    }

    private fun calcMagnitudes(fft: IntArray) {
        if (fft.isEmpty()) {
            magnitudes.fill(0f)
            return
        }
        val n = fft.size
        magnitudes[0] = fft[0].toFloat()                   // DC: real part only, Im = 0
        magnitudes[n / 2] = abs(fft[1]).toFloat()          // Nyquist: magnitude = |Re|, Im = 0

        for (k in 1 until n / 2) {
            val i = k * 2
            magnitudes[k] = hypot(fft[i].toDouble(), fft[i + 1].toDouble()).toFloat() // sqrt(r*r + im*im)
        }
    }

    private fun calcEnergy() {
        energy.fill(0f)
        if (magnitudes.isEmpty()) return
        val size = magnitudes.size
        var maxEnergy = 0f

        var idx = 0
        var f = 0f
        // idx and f carry over from one band to the next, so each bin falls into exactly one band,
        // running from the previous cutoff up to this one.
        frequency.forEachIndexed { i, freq ->
            var sum = 0f
            var count = 0
            while (f < freq) {
                val v = magnitudes[idx]
                sum += v * v
                idx += 1
                count++
                f = idx * samplingRateHertz / ((size - 1) * 2)
            }
            energy[i] = sum / count
            if (energy[i] > maxEnergy) {
                maxEnergy = energy[i]
            }
        }
        for (i in smoothed.indices) {
            // Raw energy is used until a previous call has left some nonzero energy.
            smoothed[i] = if (preEnergy.any { it != 0f })
                (preEnergy[i] + energy[i]) * 0.5f
            else
                energy[i]
        }
        for (i in preEnergy.indices) {
            preEnergy[i] = energy[i]
        }

        for (i in energy.indices) {
            normalized[i] = energy[i] / maxEnergy.coerceAtLeast(0.001f)
        }
    }
}
