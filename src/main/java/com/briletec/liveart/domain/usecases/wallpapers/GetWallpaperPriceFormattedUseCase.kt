/*
 * Chooses the price label for a wallpaper product from its product id, store product and purchase.
 * The first matching branch wins, in this order: free, purchased, processing, awaiting payment,
 * then a missing price.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.R
import com.briletec.liveart.domain.models.billing.PurchaseState
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.repositories.ResourcesRepository
import javax.inject.Inject

class GetWallpaperPriceFormattedUseCase @Inject constructor(
    private val resourcesRepository: ResourcesRepository
) {

    operator fun invoke(model: WallpaperProductModel): String? {
        val hasProductId = !model.data.productId.isNullOrEmpty()
        var productPrice: String? = if (hasProductId) model.product?.price else null
        val isPurchaseInProgress =
            model.purchase != null && model.purchase!!.awaitConfirm
        val isPurchased = model.purchase?.state == PurchaseState.PURCHASED
        val isPending = model.purchase?.state == PurchaseState.PENDING

        if (!hasProductId) {
            productPrice = resourcesRepository.string(R.string.free)
        } else if (isPurchased && !isPurchaseInProgress) {
            productPrice = resourcesRepository.string(R.string.purchased)
        } else if (isPurchaseInProgress) {
            productPrice = resourcesRepository.string(R.string.processing)
        } else if (isPending) {
            productPrice = resourcesRepository.string(R.string.await_pay)
        } else if (productPrice.isNullOrEmpty()) {
            productPrice = if (model.product == null) {
                resourcesRepository.string(R.string.loading)
            } else {
                resourcesRepository.string(R.string.error)
            }
        }
        // When no branch applies, the store price passes through unchanged.
        return productPrice;
    }
}
