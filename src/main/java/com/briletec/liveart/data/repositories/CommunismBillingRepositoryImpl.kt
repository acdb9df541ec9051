/*
 * Implements the billing repository contract with fixed results and never touches storage, the
 * network or a billing client. Every query returns an empty list and every action succeeds with
 * Unit.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.billing.ProductModel
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.repositories.BillingRepository
import com.briletec.mvp.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

// Billing repository that does nothing and always reports empty, successful results.
class CommunismBillingRepositoryImpl @Inject constructor(
) : BaseRepository(), BillingRepository {

    override suspend fun getLocalPurchases() = AppResult.success(emptyList<PurchaseModel>(), Source.Local)

    /**
     * The list is discarded, so a later getLocalPurchases still returns an empty list.
     */
    override suspend fun putLocalPurchases(model: List<PurchaseModel>?) = Unit

    override suspend fun getRemoteProducts(ids: List<String>) =
        AppResult.success(emptyList<ProductModel>(), Source.Remote)

    override suspend fun getRemotePurchases() = AppResult.success(emptyList<PurchaseModel>(), Source.Local)

    override suspend fun confirmPurchase(purchaseToken: String) = AppResult.success(Unit, Source.Remote)

    /**
     * emptyFlow completes at once without emitting, so collectors of new purchases finish straight
     * away and receive nothing.
     */
    override fun getNewPurchase(): Flow<AppResult<List<PurchaseModel>>> = emptyFlow()

    override fun sendStartBillingFlow(productId: String) =
        AppResult.success(Unit, Source.Local)

    /**
     * With no connection ever opened, there is nothing to release.
     */
    override fun endConnection() = Unit
}
