/*
 * Turns the answer to whether a wallpaper may join the playlist into one view action: a payment
 * prompt, an already-added notice, or a confirmation question.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.domain.models.playlist.RequestAddToPlayListResult

class RequestAddToPlayListResultHandler(
    private val presenter: PreviewsPresenter
) : suspend (RequestAddToPlayListResult) -> Unit {

    override suspend fun invoke(info: RequestAddToPlayListResult) {

        // AvailableToAdd only asks the question, and nothing is added to the playlist here.
        when (info) {
            is RequestAddToPlayListResult.PaymentRequired -> {
                presenter.viewState.showNeedPay()
            }
            is RequestAddToPlayListResult.AlreadyAdded -> {
                presenter.viewState.showAlreadyAddedToPlayList()
            }
            is RequestAddToPlayListResult.AvailableToAdd -> {
                presenter.viewState.askAddToPlayList()
            }
        }
    }
}
