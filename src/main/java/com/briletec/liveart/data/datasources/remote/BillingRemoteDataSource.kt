/*
 * Wraps the Play Billing client so callers can fetch in-app product details, list and acknowledge
 * purchases, and start a purchase flow through suspending calls. Each suspending entry point first
 * calls connectIfNeeded, which returns at once when connected and otherwise waits on a loop that
 * keeps retrying setup until it reports OK. getProducts caches the returned details, and
 * sendStartBillingFlow can only launch products found in that cache, so a product query must come
 * first. Purchase updates reported by the client's listener are re-emitted as NewPurchase values
 * on a shared flow exposed by onNewPurchase.
 */
package com.briletec.liveart.data.datasources.remote

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.briletec.liveart.data.models.billing.NewPurchase
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@Suppress("BlockingMethodInNonBlockingContext")
class BillingRemoteDataSource @Inject constructor(
    val context: Context
) {

    companion object {
        /**
         * Returned by sendStartBillingFlow in place of a client response code when no flow could
         * be launched.
         */
        const val NON_RECOVERABLE_ERROR = 6
    }

    /**
     * Built once per instance; the listener routes every purchase update into onNewPurchases.
     */
    private val client = BillingClient.newBuilder(context)
        .setListener(this::onNewPurchases)
        .enablePendingPurchases()
        .build()

    /**
     * Has no replay, so updates emitted while nothing collects onNewPurchase are not delivered
     * later.
     */
    private val newPurchaseFlow = MutableSharedFlow<NewPurchase>()
    /**
     * Null until getProducts succeeds, and each call replaces the whole list, so products from an
     * earlier query are forgotten.
     */
    private var productDetails: List<ProductDetails>? = null
    private var googlePlayConnectJob: Job? = null

    suspend fun getProducts(productIds: List<String>): ProductDetailsResult {
        connectIfNeeded()
        // apply stores the returned list in productDetails and then hands back the same result.
        return awaitQueryProductDetails(
            client,
            QueryProductDetailsParams
                .newBuilder().setProductList(
                    productIds.filter { it.isNotEmpty() }.map {
                        QueryProductDetailsParams.Product
                            .newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .setProductId(it)
                            .build()
                    }
                )
                .build()
        ).apply { productDetails = productDetailsList }
    }

    suspend fun getPurchases(): PurchasesResult {
        connectIfNeeded()
        return client.queryPurchasesAsync(
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
    }

    suspend fun confirmPurchase(purchaseToken: String): BillingResult {
        connectIfNeeded()
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The acknowledgement is awaited on the IO dispatcher; the caller must check the result's
        // response code.
        return withContext(Dispatchers.IO) {
            client.awaitAcknowledgePurchase(params)
        }
    }

    fun sendStartBillingFlow(productId: String): Int {
        // Looks only in the list cached by the latest getProducts call.
        val product = productDetails?.find { it.productId == productId } ?: return NON_RECOVERABLE_ERROR
        val purchaseParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product)
                    .build()
            )
        ).build()
        // Launching needs an Activity; if the context yields none, the flow is not started and
        // NON_RECOVERABLE_ERROR is returned.
        return context.asActivity()?.let { client.launchBillingFlow(it, purchaseParams).responseCode }
            ?: NON_RECOVERABLE_ERROR
    }

    fun endConnection() {
        // Any exception thrown while ending the connection is discarded.
        runCatching {
            client.endConnection()
        }
    }

    fun onNewPurchase(): Flow<NewPurchase> = newPurchaseFlow

    /**
     * Each listener callback becomes one NewPurchase pairing the result with a purchase list that
     * may be null; emitting in GlobalScope keeps the callback from waiting on collectors.
     */
    private fun onNewPurchases(billingResult: BillingResult, googlePurchases: List<Purchase>?) {
        launchHere(GlobalScope) {
            newPurchaseFlow.emit(NewPurchase(billingResult, googlePurchases))
        }
    }

    private suspend fun connectIfNeeded() {
        // Fast path: no connection work when the client already reports CONNECTED.
        if (client.connectionState == BillingClient.ConnectionState.CONNECTED) return
        if (googlePlayConnectJob?.isActive == true) {
            googlePlayConnectJob?.join()
        } else {
            connectToGooglePlay().join()
        }
    }

    // Retries the connection every second until setup succeeds
    private suspend fun connectToGooglePlay() = coroutineScope {
        // coroutineScope waits for this child to finish before returning, so the returned Job is
        // already complete when connectIfNeeded joins it.
        launchHere(this) {
            var code: BillingResult? = null
            // A disconnect (null) or any non-OK code repeats the attempt; the delay also runs
            // after a successful attempt, adding one second before the loop exits.
            while (code == null || code.responseCode != BillingClient.BillingResponseCode.OK) {
                code = client.awaitConnect()
                delay(1000)
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun BillingClient.awaitConnect() = suspendCancellableCoroutine<BillingResult?> {
        // Setup may finish and the service later disconnect on the same listener; the flag ensures
        // the continuation resumes once, since a second resume throws.
        var isResumed = false
        startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (!isResumed) {
                        isResumed = true
                        it.resume(result)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    if (!isResumed) {
                        isResumed = true
                        it.resume(null)
                    }
                }
            })
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun BillingClient.awaitAcknowledgePurchase(params: AcknowledgePurchaseParams) =
        suspendCancellableCoroutine<BillingResult> {
            // Same guard so a repeated callback cannot resume the continuation twice.
            var isResumed = false
            acknowledgePurchase(params) { billingResult ->
                if (!isResumed) {
                    isResumed = true
                    it.resume(billingResult)
                }
            }
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun awaitQueryProductDetails(
        client: BillingClient,
        params: QueryProductDetailsParams
    ) = suspendCancellableCoroutine<ProductDetailsResult> {
        // Guards the single resume as in the other await helpers.
        var isResumed = false
        client.queryProductDetailsAsync(
            params,
            ProductDetailsResponseListener { billingResult, productDetailsList ->
                if (!isResumed) {
                    isResumed = true
                    it.resume(ProductDetailsResult(billingResult, productDetailsList))
                }
            }
        )
    }
}
