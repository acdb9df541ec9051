/*
 * Pairs a layer's drawable with its position and its minimum and maximum offsets on each axis; all
 * the numbers are mutable and default to zero.
 */
package com.briletec.liveart.domainandroid.models

import android.graphics.drawable.Drawable

data class WallpaperLayer(
    val image: Drawable,
    var posX:Float = 0F,
    var posY:Float = 0F,
    var minOffsetX:Float = 0F,
    var maxOffsetX:Float = 0F,
    var minOffsetY:Float = 0F,
    var maxOffsetY:Float = 0F,
)
