/*
 * Shows a wallpaper drawable built by WallpaperDrawableFactory from a WallpaperType, and passes
 * layers, settings, run state and touches on to it. The wallpaperType setter creates the drawable.
 * The layers, isRunning and settings properties reach it only through casts to LayersContainer,
 * Animatable and WallpaperSettingsContainer, and do nothing when the drawable lacks that
 * interface. The type must therefore be set before the other properties for them to act on the new
 * drawable.
 */
package com.briletec.liveart.presentation.controls

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.imageview.ShapeableImageView
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.liveart.presentation.drawables.LayersContainer
import com.briletec.liveart.presentation.drawables.Touchable
import com.briletec.liveart.presentation.drawables.WallpaperDrawableFactory
import com.briletec.liveart.presentation.drawables.WallpaperSettingsContainer
import com.briletec.ui.utils.navigationBars
import com.briletec.ui.utils.rootInsets
import com.briletec.ui.utils.totalLeft
import com.briletec.ui.utils.totalTop

class WallpaperView(context: Context, attrs: AttributeSet? = null) : ShapeableImageView(context, attrs) {
    private val factory = WallpaperDrawableFactory()
    private var wallpaper: Drawable? = null

    var wallpaperType: WallpaperType? = null
        set(value) {
            // Setting an equal type keeps the current drawable and its state, and null only clears
            // the shown image.
            if (field != value) {
                field = value
                if (value != null)
                    setNewWallpaper(value)
                else
                    setImageDrawable(null)
            }
        }

    var layers: List<WallpaperLayer>?
        get() = (wallpaper as? LayersContainer)?.layers
        set(value) {
            val container = wallpaper as? LayersContainer
            if (container != null &&
                container.layers != value
            ) {
                // Assigns only when the list differs, and null becomes an empty list.
                container.layers = value ?: listOf()
            }
        }

    var isRunning: Boolean
        get() = (wallpaper as? Animatable)?.isRunning == true
        set(value) {
            // Starts or stops only when the requested state differs from the current one.
            if (value && !isRunning) {
                (wallpaper as? Animatable)?.start()
            } else if (!value && isRunning) {
                (wallpaper as? Animatable)?.stop()
            }
        }

    var settings: WallpaperSettings?
        get() = (wallpaper as? WallpaperSettingsContainer)?.settings
        set(value) {
            val container = (wallpaper as? WallpaperSettingsContainer)
            if (container != null)
                // Null becomes a default WallpaperSettings().
                container.settings = value ?: WallpaperSettings()
        }

    private fun setNewWallpaper(type: WallpaperType) {
        // Clears the layers and stops the animation of the outgoing drawable before it is
        // replaced.
        layers = listOf()
        isRunning = false
        this.wallpaper = factory(type)
        setImageDrawable(wallpaper)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Shift touch coordinates by the view's on-screen position
        (wallpaper as? Touchable)?.let {
            // Offsets are recomputed on every event, so a totalLeft() of 40 gives an offsetX of
            // -40. The result of super is returned whatever the drawable does with the event.
            it.offsetX = -totalLeft().toFloat()
            it.offsetY = -totalTop().toFloat() - (rootInsets()?.navigationBars()?.top ?: 0)
            it.onTouchEvent(event)
        }

        return super.onTouchEvent(event)
    }
}
