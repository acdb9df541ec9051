/*
 * Pairs a wallpaper with its optional store product and purchase; only purchase is var, so it can
 * be reassigned.
 */
package com.briletec.liveart.domain.models.wallpapers

import com.briletec.liveart.domain.models.billing.ProductModel
import com.briletec.liveart.domain.models.billing.PurchaseModel

data class WallpaperProductModel(
    val data: WallpaperModel,
    val product: ProductModel?,
    var purchase: PurchaseModel?
)
