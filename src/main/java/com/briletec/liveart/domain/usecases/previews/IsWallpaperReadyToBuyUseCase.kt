/*
 * Reports whether a wallpaper can be offered for purchase. It must have a product id and either no
 * purchase record or one in the UNSPECIFIED state.
 */
package com.briletec.liveart.domain.usecases.previews

import com.briletec.liveart.domain.models.billing.PurchaseState
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel

import javax.inject.Inject

class IsWallpaperReadyToBuyUseCase @Inject constructor() {
    operator fun invoke(model: WallpaperProductModel) : Boolean {
        return model.data.productId != null
                && (model.purchase == null || model.purchase?.state == PurchaseState.UNSPECIFIED)
    }
}
