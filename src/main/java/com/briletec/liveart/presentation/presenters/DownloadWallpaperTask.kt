/*
 * Downloads a wallpaper's layers into the cache and reports progress to the presenter. The layers
 * are loaded into memory only when a result reports success, and progress is cleared when the flow
 * ends either way.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.domain.models.wallpapers.WallpaperModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion

class DownloadWallpaperTask(
    private val model: WallpaperModel,
    private val presenter: PreviewsPresenter
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Without layers no flow starts, so the load state is never touched.
        if (model.layers.isNullOrEmpty()) return
        with(presenter) {
            downloadWallpaperToCacheUseCase(
                model = model,
                onProgress = WallpaperLoadProgressHandler(presenter, model)
            )
                .handleErrors()
                .onCompletion(ClearLoadInfoOnCompletion(presenter))
                .collectLatest(LoadLayersOnSuccess(presenter))
        }
    }
}
