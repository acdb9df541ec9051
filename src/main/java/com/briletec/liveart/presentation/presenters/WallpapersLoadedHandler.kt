/*
 * Stores the loaded wallpaper list in the presenter and rebuilds the view model, and on a first
 * successful load also scrolls to the default position.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel

class WallpapersLoadedHandler(private val presenter: PreviewsPresenter) :
    suspend (AppResult<List<WallpaperProductModel>>) -> Unit {

    override suspend fun invoke(result: AppResult<List<WallpaperProductModel>>) {

        // A failed result sets wallpapers back to null, so the next success scrolls again.
        val needScrollToIndex = presenter.wallpapers == null
        presenter.wallpapers = result.getOrNull()
        presenter.updateViewModel()
        if (needScrollToIndex && presenter.wallpapers != null) {
            presenter.scrollToDefault()
        }
    }
}
