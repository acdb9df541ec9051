/*
 * Turns billing responses from the local and remote data sources into AppResult values holding
 * domain product and purchase models. Remote calls look at the billing response code. Products are
 * checked inline and become an ApiResultException on any code but OK. Purchases, confirmation,
 * new-purchase events and billing-flow launches all go through billingResultToAppResultMapper.
 * Per-item mappers turn each product details or purchase entry into a ProductModel or
 * PurchaseModel, and local purchases pass straight through the local data source.
 */
package com.briletec.liveart.data.repositories

import com.android.billingclient.api.BillingClient
import com.briletec.liveart.data.datasources.local.BillingLocalDataSource
import com.briletec.liveart.data.datasources.remote.BillingRemoteDataSource
import com.briletec.liveart.data.mappers.BillingResultToAppResultMapper
import com.briletec.liveart.data.mappers.ProductDetailsToProductModelMapper
import com.briletec.liveart.data.mappers.PurchaseToPurchaseModelMapper
import com.briletec.liveart.data.mappers.of
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.billing.ProductModel
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.models.errors.ApiResultException
import com.briletec.liveart.domain.repositories.BillingRepository
import com.briletec.mvp.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BillingRepositoryImpl @Inject constructor(
    private val localDataSource: BillingLocalDataSource,
    private val remoteDataSource: BillingRemoteDataSource,
    private val productDetailsMapper: ProductDetailsToProductModelMapper,
    private val purchaseMapper: PurchaseToPurchaseModelMapper,
    private val billingResultToAppResultMapper: BillingResultToAppResultMapper,
) : BaseRepository(), BillingRepository {

    /**
     * Stored purchases are wrapped by AppResult.of and tagged Local, so callers can tell them from
     * fresh remote data.
     */
    override suspend fun getLocalPurchases(): AppResult<List<PurchaseModel>> =
        AppResult.of(localDataSource.getPurchases(), Source.Local)

    override suspend fun putLocalPurchases(model: List<PurchaseModel>?) = localDataSource.putPurchases(model)

    override suspend fun getRemoteProducts(ids: List<String>): AppResult<List<ProductModel>> {
        val result = remoteDataSource.getProducts(ids)

        // Only an OK response has its details mapped. Any other code becomes a failure that keeps
        // both the numeric code and the debug message.
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // productDetailsList may be null, and the null is passed to AppResult.of unchanged
            // rather than turned into an empty list.
            AppResult.of(result.productDetailsList?.map { productDetailsMapper(it) }, Source.Remote)
        } else {
            AppResult.failure(
                ApiResultException(result.billingResult.responseCode, result.billingResult.debugMessage),
                Source.Remote
            )
        }
    }

    override suspend fun getRemotePurchases(): AppResult<List<PurchaseModel>> {
        val result = remoteDataSource.getPurchases()

        return billingResultToAppResultMapper(
            result = result.billingResult,
            data = result.purchasesList.map { purchaseMapper(it) }
        )
    }

    /**
     * Confirmation has no payload, so success carries Unit and only the response code decides the
     * outcome.
     */
    override suspend fun confirmPurchase(purchaseToken: String) =
        billingResultToAppResultMapper(
            result = remoteDataSource.confirmPurchase(purchaseToken),
            data = Unit
        )

    override fun getNewPurchase(): Flow<AppResult<List<PurchaseModel>>> =
        remoteDataSource.onNewPurchase().map {
            billingResultToAppResultMapper(
                result = it.billingResult,
                data = it.googlePurchases?.map { purchase -> purchaseMapper(purchase) }.orEmpty()
            )
        }

    override fun sendStartBillingFlow(productId: String) =
        billingResultToAppResultMapper(
            responseCode = remoteDataSource.sendStartBillingFlow(productId),
            data = Unit
        )

    override fun endConnection() = remoteDataSource.endConnection()
}
