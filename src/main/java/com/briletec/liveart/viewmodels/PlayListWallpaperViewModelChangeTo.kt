/*
 * Copies observable values from another wallpaper model into this one, field by field.
 */
package com.briletec.liveart.viewmodels

import com.briletec.databinding.observable.value

/**
 * Id, preview, previewWithAnim and cardElevationAnimDuration are not copied and keep the
 * receiver's values.
 */
fun PlayListWallpaperViewModel.changeTo(model: PlayListWallpaperViewModel) {
    onDeleteClick.value = model.onDeleteClick.value
    onTouch.value = model.onTouch.value
    highlightIcon.value = model.highlightIcon.value
    enabled.value = model.enabled.value
    enabledAvailable.value = model.enabledAvailable.value
    cardElevation.value = model.cardElevation.value
    itemScale.value = model.itemScale.value
    hasHighlight.value = model.hasHighlight.value
}
