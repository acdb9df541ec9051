/*
 * Waits one second, then calls downloadWallpaperWithProgress with the id of the given preview.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.viewmodels.PreviewViewModel
import kotlinx.coroutines.delay

private suspend fun PreviewsPresenter.startCurrentAfterDelay(viewModel: PreviewViewModel) {
    delay(1000)
    downloadWallpaperWithProgress(viewModel.id)
}
