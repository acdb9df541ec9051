/*
 * Data binding adapter that pushes four optional attributes into a WallpaperView in one call.
 */
@file:JvmName("WallpaperViewKt")

package com.briletec.liveart.presentation.controls

import androidx.databinding.BindingAdapter
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domainandroid.models.WallpaperLayer

@BindingAdapter(
    value = [
        "bind:wallpaperType",
        "bind:wallpaperLayers",
        "bind:wallpaperSettings",
        "bind:wallpaperIsRunning"
    ], requireAll = false
)
fun setWallpaperViewType(
    view: WallpaperView,
    type: WallpaperType?,
    layers: List<WallpaperLayer>?,
    settings: WallpaperSettings?,
    isRunning: Boolean?
) {
    // The type goes first so that the other values reach the newly created drawable. Unset
    // attributes arrive as null, which clears the layers, resets the settings and stops the
    // animation.
    view.wallpaperType = type
    view.layers = layers
    view.settings = settings
    view.isRunning = isRunning ?: false
}
