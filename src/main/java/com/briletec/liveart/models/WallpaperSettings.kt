/*
 * Holds a wallpaper's adjustment and dimming values; DIM_TOP and DIM_BOTTOM are separate bits (1,
 * 2).
 */
package com.briletec.liveart.models

data class WallpaperSettings (
    var brightness: Int = 0,
    var contrast: Int = 0,
    var saturation: Int = 0,
    var dimFlags: Int = 0,
    var dimTransparent: Int = 50,
    var dimSize: Int = 20
) {
    companion object {
        const val DIM_TOP = 1
        const val DIM_BOTTOM = 2
    }
}
