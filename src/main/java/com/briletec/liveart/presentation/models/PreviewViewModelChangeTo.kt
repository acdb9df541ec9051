/*
 * Updates a preview model in place from another one, one setValue per listed field. Each
 * observable object stays the same and only its contents are swapped. The click callbacks come
 * first and the displayed state after. Anything the model has that is not named here keeps its old
 * value.
 */
package com.briletec.liveart.presentation.models

import com.briletec.databinding.observable.getValue
import com.briletec.databinding.observable.setValue

fun PreviewViewModel.changeTo(model: PreviewViewModel) {
    // After these five lines, every click handler is the source model's lambda, including a null
    // one.
    onActionClick.setValue(model.onActionClick.getValue())
    onPreviewClick.setValue(model.onPreviewClick.getValue())
    onPlayClick.setValue(model.onPlayClick.getValue())
    onHelpClick.setValue(model.onHelpClick.getValue())
    onMusicTextClick.setValue(model.onMusicTextClick.getValue())
    author.setValue(model.author.getValue())
    name.setValue(model.name.getValue())
    wallpaperType.setValue(model.wallpaperType.getValue())
    wallpaperLayers.setValue(model.wallpaperLayers.getValue())
    wallpaperSettings.setValue(model.wallpaperSettings.getValue())
    wallpaperIsRunning.setValue(model.wallpaperIsRunning.getValue())
    preview.setValue(model.preview.getValue())
    previewEnabled.setValue(model.previewEnabled.getValue())
    hasPreview.setValue(model.hasPreview.getValue())
    action.setValue(model.action.getValue())
    actionEnabled.setValue(model.actionEnabled.getValue())
    showProgress.setValue(model.showProgress.getValue())
    // Copied separately from showProgress, so the two agree only as far as they agree in the
    // source model.
    progressPercent.setValue(model.progressPercent.getValue())
    isMusicWallpaper.setValue(model.isMusicWallpaper.getValue())
    helpText.setValue(model.helpText.getValue())
    musicIsRunning.setValue(model.musicIsRunning.getValue())
    hasHelp.setValue(model.hasHelp.getValue())
    isApplied.setValue(model.isApplied.getValue())
    playText.setValue(model.playText.getValue())
    musicText.setValue(model.musicText.getValue())
    controlsAlpha.setValue(model.controlsAlpha.getValue())
}
