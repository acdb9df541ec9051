/*
 * Copies one preview's values into another in place, so the receiver keeps its own holder objects.
 */
package com.briletec.liveart.viewmodels

import com.briletec.databinding.observable.getValue
import com.briletec.databinding.observable.setValue

/**
 * Only these five holders are copied; id, preview and onItemClick keep the receiver's values.
 */
fun LivePreviewViewModel.changeTo(model: LivePreviewViewModel) {
    price.setValue(model.price.getValue())
    descr.setValue(model.descr.getValue())
    helpText.setValue(model.helpText.getValue())
    isMusicWallpaper.setValue(model.isMusicWallpaper.getValue())
    musicIsRunning.setValue(model.musicIsRunning.getValue())
}
