/*
 * Reports whether a wallpaper can be applied with no further purchase step. This holds in test
 * mode, when it has no product id, or when its purchase is PURCHASED and no longer awaiting
 * confirmation.
 */
package com.briletec.liveart.domain.usecases.previews

import com.briletec.liveart.domain.models.billing.PurchaseState
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.usecases.IsTestModeUseCase

import javax.inject.Inject

class IsWallpaperReadyToApplyUseCase @Inject constructor(
    private val isTestModeUseCase: IsTestModeUseCase
) {
    operator fun invoke(model: WallpaperProductModel) : Boolean {
        return isTestModeUseCase() || model.data.productId == null ||
        (model.purchase?.state == PurchaseState.PURCHASED && model.purchase?.awaitConfirm == false)
    }
}
