/*
 * Refreshes an existing preview model in place by writing another model's values into its own
 * observable fields, so views bound to those fields update without rebinding.
 */
package com.briletec.liveart.viewmodels

import com.briletec.databinding.observable.value

/**
 * The id, wallpaper, touchable, preview, previewAnimEnabled and click callbacks are not copied and
 * keep the receiver's values.
 */
infix fun PreviewViewModel.changeTo(model: PreviewViewModel) {
    author.value = model.author.value
    name.value = model.name.value
    action.value = model.action.value
    hasPreview.value = model.hasPreview.value
    previewEnabled.value = model.previewEnabled.value
    actionEnabled.value = model.actionEnabled.value
    showProgress.value = model.showProgress.value
    downloaded.value = model.downloaded.value
    progressPercent.value = model.progressPercent.value
    isMusicWallpaper.value = model.isMusicWallpaper.value
    helpText.value = model.helpText.value
    musicIsRunning.value = model.musicIsRunning.value
    hasHelp.value = model.hasHelp.value
    isApplied.value = model.isApplied.value
    musicDrawable.value = model.musicDrawable.value
    playText.value = model.playText.value
}
