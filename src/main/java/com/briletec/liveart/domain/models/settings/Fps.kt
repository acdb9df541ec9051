/*
 * Holds the allowed frame-rate range and turns a frame rate into a per-frame delay in
 * milliseconds; globalSettingsFrameDelay recomputes that delay from Settings.fps on every read.
 */
package com.briletec.liveart.domain.models.settings

import com.briletec.liveart.data.datasources.Settings

object Fps {
    const val DEFAULT_FPS = 60
    const val MIN_FPS = 30
    const val MAX_FPS = 120

    val globalSettingsFrameDelay
        get() = frameDelayOf(Settings.fps)


    /**
     * Integer division truncates, so 60 fps gives 16 ms and 120 gives 8; fps of zero throws.
     */
    fun frameDelayOf(fps: Int): Long {
        return (1000 / fps).toLong()
    }

    fun defaultConstrained(): Int {
        return DEFAULT_FPS.coerceIn(MIN_FPS, MAX_FPS)
    }
}
