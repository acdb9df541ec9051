/*
 * Decides whether a wallpaper may be added to the playlist and emits one result: payment required,
 * already added, or available to add. The payment check runs first and ends the flow early. The
 * playlist is read only for wallpapers without a productId, confirmed purchases, or any wallpaper
 * in test mode.
 */
package com.briletec.liveart.domain.usecases.playlist

import com.briletec.liveart.domain.models.billing.PurchaseState
import com.briletec.liveart.domain.models.playlist.RequestAddToPlayListResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.usecases.IsTestModeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class RequestAddToPlayListUseCase @Inject constructor(
        private val isTestModeUseCase: IsTestModeUseCase,
        private val getPlayListElementsUseCase: GetPlayListElementsUseCase
) {

    operator fun invoke(model: WallpaperProductModel): Flow<RequestAddToPlayListResult> = channelFlow {
        val isTestMode = isTestModeUseCase()
        val isProduct = !(model.data.productId.isNullOrEmpty())
        val isPaymentNeed = !isTestMode && isProduct

        val isPurchased = model.purchase?.state == PurchaseState.PURCHASED
        val isAwaitConfirm = model.purchase?.awaitConfirm == true

        // A purchase still awaiting confirmation counts as unpaid, so state PURCHASED with
        // awaitConfirm true still gives PaymentRequired. A null purchase makes both flags false.
        if (isPaymentNeed && (!isPurchased || isAwaitConfirm)) {
            send(RequestAddToPlayListResult.PaymentRequired)
            return@channelFlow
        }

        getPlayListElementsUseCase().first().also { playList ->
            if (playList.any { it.wallpaper.id == model.data.id })
                send(RequestAddToPlayListResult.AlreadyAdded)
            else {
                send(RequestAddToPlayListResult.AvailableToAdd)
            }
        }
    }

}
