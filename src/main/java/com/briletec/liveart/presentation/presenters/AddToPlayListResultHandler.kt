/*
 * Handles the result of adding one wallpaper to the playlist by updating the presenter's playlist
 * and the view.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel

class AddToPlayListResultHandler(
    private val presenter: PreviewsPresenter,
    private val wallpaper: WallpaperProductModel
) : suspend (AppResult<Unit>) -> Unit {

    override suspend fun invoke(result: AppResult<Unit>) {

        // The prompt is dismissed whatever the result, and a failure leaves the playlist and icon
        // unchanged.
        presenter.viewState.dismissAskAddToPlayList()
        if (result.isSuccess) {
            // If playlist is null, nothing is added, but the icon update and success message still
            // run.
            presenter.playList?.add(PlayListElement(wallpaper.data, true))
            presenter.updateAddIcon()
            presenter.viewState.setResultChanged()
            presenter.viewState.showAddToPlayListSuccess()
        }
    }
}
