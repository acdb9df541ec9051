/*
 * Updates a playlist entry in place from another one: each observable field keeps its own object
 * and takes the value read from the matching field of the source model.
 */
package com.briletec.liveart.presentation.models

import com.briletec.databinding.observable.getValue
import com.briletec.databinding.observable.setValue

fun PlayListWallpaperViewModel.changeTo(model: PlayListWallpaperViewModel) {
    // Callbacks are copied too, so later clicks run the source model's lambdas; id and
    // previewWithAnim stay as they were.
    onDeleteClick.setValue(model.onDeleteClick.getValue())
    onSelected.setValue(model.onSelected.getValue())
    enabled.setValue(model.enabled.getValue())
    enabledAvailable.setValue(model.enabledAvailable.getValue())
    hasHighlight.setValue(model.hasHighlight.getValue())
    preview.setValue(model.preview.getValue())
    hasPreview.setValue(model.hasPreview.getValue())
    wallpaperType.setValue(model.wallpaperType.getValue())
    highlightIcon.setValue(model.highlightIcon.getValue())
    isDragged.setValue(model.isDragged.getValue())
}
