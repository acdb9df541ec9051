/*
 * Contract for billing: querying products by id, starting a purchase flow for one product,
 * confirming a purchase by its token, reading purchases remotely or locally, and ending the
 * connection. Most calls report their outcome through AppResult, but putLocalPurchases and
 * endConnection return nothing.
 */
package com.briletec.liveart.domain.repositories

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.billing.ProductModel
import com.briletec.liveart.domain.models.billing.PurchaseModel
import kotlinx.coroutines.flow.Flow

interface BillingRepository {

    suspend fun getRemoteProducts(ids: List<String>): AppResult<List<ProductModel>>

    /**
     * Unlike the other reads, new purchases come as a Flow of results rather than as one suspend
     * result.
     */
    fun getNewPurchase(): Flow<AppResult<List<PurchaseModel>>>

    fun sendStartBillingFlow(productId: String): AppResult<Unit>

    fun endConnection()

    suspend fun getRemotePurchases(): AppResult<List<PurchaseModel>>

    suspend fun confirmPurchase(purchaseToken: String): AppResult<Unit>

    suspend fun getLocalPurchases(): AppResult<List<PurchaseModel>>

    suspend fun putLocalPurchases(model: List<PurchaseModel>?)
}
