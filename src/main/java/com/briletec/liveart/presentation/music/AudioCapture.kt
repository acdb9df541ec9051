/*
 * Wraps an optional Visualizer so that every call does nothing when construction failed. Callers
 * start it, poll formattedData while it runs, and release it when done.
 */
package com.briletec.liveart.presentation.music

import android.media.audiofx.Visualizer

/**
 * Captures what the device is playing through a Visualizer on the output mix, size values at a
 * time. Type 1 captures the FFT in the layout FrequencySampler reads (real and imaginary parts
 * interleaved, after the DC and Nyquist real parts); any other type captures the waveform,
 * centred on 0. The Visualizer needs RECORD_AUDIO; where it cannot be created nothing is captured.
 */
class AudioCapture(private val type: Int, size: Int) {

    private val visualizer: Visualizer? = try {
        Visualizer(0).apply { captureSize = size }
    } catch (e: RuntimeException) {
        null
    }

    /**
     * Sized from the captureSize read back, so the buffer matches the size the Visualizer actually
     * holds; it is 0 when there is no Visualizer.
     */
    private val bytes = ByteArray(visualizer?.captureSize ?: 0)

    /**
     * The Visualizer reports its rate in milliHertz, so 44100000 becomes 44100.
     */
    val samplingRateHertz: Float = (visualizer?.samplingRate ?: 0) / 1000f

    fun start() {
        visualizer?.enabled = true
    }

    fun stop() {
        visualizer?.enabled = false
    }

    fun release() {
        visualizer?.release()
    }

    /**
     * The latest capture with every value multiplied by num / den, or null while nothing is being
     * captured.
     */
    fun formattedData(num: Int, den: Int): IntArray? {
        val visualizer = visualizer ?: return null
        if (!visualizer.enabled) return null
        val status = if (type == 1) visualizer.getFft(bytes) else visualizer.getWaveForm(bytes)
        if (status != Visualizer.SUCCESS) return null
        return IntArray(bytes.size) {
            // FFT parts are signed bytes; waveform samples are unsigned with silence at 128.
            val value = if (type == 1) bytes[it].toInt() else (bytes[it].toInt() and 0xff) - 128
            // Multiplying before dividing keeps precision: a waveform sample of 64 with num 100
            // and den 128 gives 50, where dividing first would give 0. den must not be 0.
            value * num / den
        }
    }
}
