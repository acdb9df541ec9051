/*
 * Base for the animated wallpaper drawables, joining Drawable, Animatable, touch input and
 * settings; touch starts off, offsets at zero and settings at their defaults until a subclass or
 * caller changes them.
 */
package com.briletec.liveart.presentation.drawables

import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import com.briletec.liveart.domain.models.settings.WallpaperSettings

abstract class WallpaperDrawable : Drawable(), Animatable, Touchable, WallpaperSettingsContainer {
    override var touchEnabled: Boolean = false
    override var offsetX: Float = 0f
    override var offsetY: Float = 0f
    override var settings = WallpaperSettings()

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
}
