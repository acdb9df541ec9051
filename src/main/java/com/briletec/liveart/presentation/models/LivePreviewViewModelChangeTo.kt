/*
 * Copies each observable value of one preview into another, field by field, so the receiver keeps
 * its own field objects.
 */
package com.briletec.liveart.presentation.models

import com.briletec.databinding.observable.value

/**
 * id is not copied, so the receiver keeps its serial.
 */
fun LivePreviewViewModel.changeTo(model: LivePreviewViewModel) {
    onItemClick.value = model.onItemClick.value
    price.value = model.price.value
    helpText.value = model.helpText.value
    isMusicWallpaper.value = model.isMusicWallpaper.value
    musicIsRunning.value = model.musicIsRunning.value
    wallpaperIsRunning.value = model.wallpaperIsRunning.value
    wallpaperSettings.value = model.wallpaperSettings.value
    wallpaperType.value = model.wallpaperType.value
}
