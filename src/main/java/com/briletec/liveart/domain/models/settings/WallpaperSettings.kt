/*
 * Holds per-wallpaper brightness, contrast, saturation and dimming options, with dimming values
 * defaulting to 50 and 20.
 */
package com.briletec.liveart.domain.models.settings

data class WallpaperSettings(
    var brightness: Int = 0,
    var contrast: Int = 0,
    var saturation: Int = 0,
    var dimFlags: Int = 0,
    var dimTransparent: Int = 50,
    var dimSize: Int = 20
) {
    companion object {
        /**
         * These are distinct bits, so or-ing both gives 3.
         */
        const val DIM_TOP = 1
        const val DIM_BOTTOM = 2
    }
}
