/*
 * Attaches the latest remote purchases to wallpaper products by matching each purchase id to the
 * product id. The given models are changed in place, and the flow emits Unit once it is done.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class UpdatePurchasesUseCase @Inject constructor(
    private val getRemotePurchasesUseCase: GetRemotePurchasesUseCase
) {
    operator fun invoke(model: List<WallpaperProductModel>): Flow<Unit> = flow {
        val purchases = getRemotePurchasesUseCase.invoke().first().getOrNull()
        model.forEach {
            // A product with no match, or any product after a failed fetch, keeps the purchase it
            // already had.
            it.purchase = purchases?.find { purchase -> purchase.id == it.data.productId } ?: it.purchase
        }
        emit(Unit)
    }
}
