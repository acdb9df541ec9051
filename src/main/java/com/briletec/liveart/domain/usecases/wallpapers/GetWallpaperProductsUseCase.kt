/*
 * Builds a stream of wallpaper lists paired with billing data, emitting a fuller list at each
 * stage. Wallpapers are first mapped with locally stored purchases. Once the wallpaper flow
 * completes, its last list is remapped with product details, then with remotely fetched purchases,
 * then with each confirmed-purchase result. Later stages reuse the values earlier ones stored in
 * local variables, so the order matters.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.data.mappers.of
import com.briletec.liveart.domain.mappers.WallpaperProductMapper
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.billing.ProductModel
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.models.mapEmpty
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.usecases.billing.ConfirmNewPurchasesAndGetAllUseCase
import com.briletec.liveart.domain.usecases.billing.GetLocalPurchasesUseCase
import com.briletec.liveart.domain.usecases.billing.GetProductsUseCase
import com.briletec.liveart.domain.usecases.billing.GetRemotePurchasesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last

class GetWallpaperProductsUseCase @Inject constructor(
    private val getWallpapersUseCase: GetWallpapersUseCase,
    private val getProductsUseCase: GetProductsUseCase,
    private val getLocalPurchasesUseCase: GetLocalPurchasesUseCase,
    private val getRemotePurchasesUseCase: GetRemotePurchasesUseCase,
    private val confirmNewPurchasesAndGetAllUseCase: ConfirmNewPurchasesAndGetAllUseCase,
    val wallpaperProductMapper: WallpaperProductMapper
) {

    operator fun invoke(
        types: Set<WallpaperType> = setOf()
    ): Flow<AppResult<List<WallpaperProductModel>>> = channelFlow {
        // Only the first emission of local purchases is read, and a failure leaves this null.
        var localPurchases: List<PurchaseModel>? =
            getLocalPurchasesUseCase.invoke().first().getOrNull()
        var wallpapers: List<WallpaperModel>? = null

        // collectLatest suspends until the wallpaper flow completes, so the stages below start
        // only after its final emission.
        getWallpapersUseCase.invoke(types).collectLatest {
            wallpapers = it.getOrNull()
            val mapped = if (it.isSuccess) {
                val list = it.getOrNull()?.map { wallpaper ->
                    wallpaperProductMapper(
                        wallpaper,
                        null,
                        localPurchases
                    )
                }
                AppResult.success(list, it.src)
            } else {
                // A failed result keeps its value and source but is retyped to the product list
                // type.
                AppResult<List<WallpaperProductModel>>(it.value, it.src)
            }
            send(mapped)
        }

        // Ends the flow with no further stages when the last wallpaper emission held no list.
        val wallpaperList = wallpapers ?: return@channelFlow

        // Wallpapers without a productId are left out of the request but are still mapped below.
        val productIds = wallpaperList.mapNotNull { wallpaper -> wallpaper.productId }

        // add product information
        val productsResult = getProductsUseCase.invoke(productIds).last()
        // After a failure this stays null, and the later stages map with no product data.
        val products = productsResult.getOrNull()
        if (products != null) {
            send(AppResult.of(wallpaperList.map { w ->
                wallpaperProductMapper(w, products, localPurchases, ProductModel.NO_PRODUCT)
            }, Source.Remote))
        } else {
            // A failed product lookup emits its error, but the purchase stages still run.
            send(productsResult.mapEmpty())
        }

        // get remote existing purchases
        val remotePurchasesResult = getRemotePurchasesUseCase.invoke().last()
        // Remote purchases replace the local ones, and on failure this becomes null.
        localPurchases = remotePurchasesResult.getOrNull()
        if (localPurchases != null) {
            send(AppResult.of(wallpaperList.map { w ->
                wallpaperProductMapper(w, products, localPurchases, ProductModel.NO_PRODUCT)
            }, Source.Remote))
        } else {
            send(remotePurchasesResult.mapEmpty())
        }

        // confirm new purchases and emit with all purchases
        confirmNewPurchasesAndGetAllUseCase.invoke().collectLatest {
            // Each emission is mapped with its own purchases plus the products from the earlier
            // stage.
            val purchases = it.getOrNull()
            if (purchases != null) {
                send(AppResult.of(wallpaperList.map { w ->
                    wallpaperProductMapper(w, products, purchases, ProductModel.NO_PRODUCT)
                }, Source.Remote))
            } else {
                send(it.mapEmpty())
            }
        }
    }
}
