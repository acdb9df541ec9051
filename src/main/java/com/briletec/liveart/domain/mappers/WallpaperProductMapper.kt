/*
 * Pairs a wallpaper with the product and the purchase whose ids equal its productId, giving one
 * combined model.
 */
package com.briletec.liveart.domain.mappers

import com.briletec.liveart.domain.models.billing.ProductModel
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel

import javax.inject.Inject

class WallpaperProductMapper @Inject constructor() {

    operator fun invoke(
            model: WallpaperModel,
            products: List<ProductModel>?,
            purchases: List<PurchaseModel>?,
            defProduct: ProductModel? = null
    ): WallpaperProductModel {
        // A null list counts as no match, and only the first match is used if ids repeat. With
        // productId 7 and no product 7, the product falls back to defProduct, while a missing
        // purchase stays null.
        return WallpaperProductModel(
                model,
                products?.firstOrNull { it.id == model.productId } ?: defProduct,
                purchases?.firstOrNull { it.id == model.productId }
        )
    }
}
