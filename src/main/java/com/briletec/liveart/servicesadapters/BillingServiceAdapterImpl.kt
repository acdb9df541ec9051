/*
 * Wraps the Play Billing client so one object can keep product details and purchases current and
 * acknowledge completed purchases. Suspending helpers turn the client's callbacks into single
 * results, each guarded so a second callback cannot resume twice. The create call seeds purchases
 * from Settings and starts a connect loop; the first purchase refresh runs only after that loop
 * connects, and product queries wait for it. New purchases arrive through the client listener and
 * refreshed ones through updatePurchases. Both paths save to Settings, start acknowledgement of
 * purchased but unacknowledged items and fire onUpdate. The destroy call cancels the shared main
 * scope and ends the connection.
 */
package com.briletec.liveart.servicesadapters

import android.content.Intent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.briletec.liveart.R
import com.briletec.liveart.models.Settings
import com.briletec.liveart.utils.AppUtils
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.briletec.utils.launchHere
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import com.android.billingclient.api.Purchase as GooglePurchase

// Resumes with null when the service disconnects before setup finishes.
private suspend fun BillingClient.awaitConnect(): BillingResult? =
    suspendCancellableCoroutine { cont ->
        var isResumed = false
        this.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Later callbacks are ignored, because resuming a continuation a second time
                // throws; a disconnect after setup has finished is not reported to the caller.
                if (!isResumed) {
                    isResumed = true
                    cont.resume(result)
                }
            }

            override fun onBillingServiceDisconnected() {
                if (!isResumed) {
                    isResumed = true
                    cont.resume(null)
                }
            }
        })
    }

private suspend fun BillingClient.awaitQueryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { cont ->
        var isResumed = false
        this.queryProductDetailsAsync(params) { result, details ->
            if (!isResumed) {
                isResumed = true
                cont.resume(ProductDetailsResult(result, details))
            }
        }
    }

private suspend fun BillingClient.awaitAcknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { cont ->
        var isResumed = false
        this.acknowledgePurchase(params) { result ->
            if (!isResumed) {
                isResumed = true
                cont.resume(result)
            }
        }
    }

// Retries the acknowledgement up to tryingCount times, waiting a second after each attempt.
private suspend fun BillingClient.awaitAcknowledgePurchase(
    params: AcknowledgePurchaseParams,
    tryingCount: Int
): Int {
    // With tryingCount 3 and every attempt failing, there are three calls and about three seconds
    // of waiting. If the first call returns OK, the loop still waits one second and then exits.
    var tc = 0
    var responseCode = BillingClient.BillingResponseCode.ERROR
    while (responseCode != BillingClient.BillingResponseCode.OK && tc < tryingCount) {
        responseCode =
            withContext(Dispatchers.IO) { awaitAcknowledgePurchase(params) }.responseCode
        tc++
        delay(1000)
    }
    return responseCode
}

private suspend fun BillingClient.awaitQueryPurchaseHistory(type: String): PurchasesResult =
    suspendCancellableCoroutine { cont ->
        var isResumed = false
        this.queryPurchaseHistoryAsync(
            QueryPurchaseHistoryParams.newBuilder().apply {
                setProductType(type)
            }.build()
        ) { result, list ->
            if (!isResumed) {
                isResumed = true
                cont.resume(PurchasesResult(result, list))
            }
        }
    }

/**
 * onUpdate fires after product or purchase changes and after a successful acknowledgement;
 * onConfirmSuccess fires only in the last case.
 */
class BillingServiceAdapterImpl(
    override val onConfirmSuccess: (() -> Unit)? = null,
    override val onUpdate: (() -> Unit)? = null
) : BillingServiceAdapter {

    /**
     * Raw details from the last product query; purchaseFlow can only build parameters for ids
     * found here.
     */
    private var skuDetails: List<ProductDetails>? = null
    override var products: List<Product>? = null
        private set
    /**
     * Seeded from Settings in create, then merged by onNewPurchases or replaced by
     * onPurchasesUpdated.
     */
    override var purchases: List<Purchase>? = null
        private set

    override var purchasingId: String? = null

    /**
     * Only the latest acknowledgement pass; starting a new pass cancels the previous one.
     */
    private var confirmJob: Job? = null

    /**
     * Product queries join this job so they run only after a successful connection.
     */
    private var googlePlayConnectJob: Job? = null

    private val scope = MainScope()

    /**
     * Results of purchase flows reach onNewPurchases through this listener.
     */
    internal val client = BillingClient
        .newBuilder(Utils.context)
        .setListener(::onNewPurchases)
        .enablePendingPurchases()
        .build()

    override fun create() {
        // The cached purchases are available before the connection exists.
        purchases = Settings.skuPurchases
        googlePlayConnectJob = connectToGooglePlay()
    }

    override fun destroy() {
        // Cancelling the scope stops the connect loop and any pending acknowledgements started
        // with scope.async.
        scope.cancel()
        client.endConnection()
    }

    // Retries the connection once per second until the client reports OK.
    private fun connectToGooglePlay() =
        scope.launchHere {
            var billingResult: BillingResult? = null
            // A null result from a disconnect has no OK code, so it counts as a failed try.
            while (billingResult?.responseCode != BillingClient.BillingResponseCode.OK) {
                billingResult = client.awaitConnect()
                delay(1000)
            }
            updatePurchases()
        }

    override fun updateProducts(ids: List<String>) =
        scope.launchHere {
            // If create was never called, the job is null and the query goes ahead without
            // waiting.
            googlePlayConnectJob?.join()
            // Blank ids are dropped, so ["a", ""] queries only product "a".
            val skuProducts = ids
                .filter { it.isNotEmpty() }
                .map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .setProductId(it)
                        .build()
                }
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuProducts)
                .build()

            val res = client.awaitQueryProductDetails(params)
            val newSkuDetails = res.productDetails
            val newProducts = newSkuDetails
                ?.map {
                    Product(
                        it.productId,
                        it.title,
                        it.oneTimePurchaseOfferDetails?.formattedPrice,
                        it.oneTimePurchaseOfferDetails?.priceCurrencyCode,
                        it.description
                    )
                }
            // Any non-OK response clears both lists to empty. An OK response with null details
            // leaves products null.
            skuDetails = if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                newSkuDetails
            } else {
                emptyList()
            }

            products = if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                newProducts
            } else {
                emptyList()
            }
            // Fires whether or not the query succeeded, so listeners should read products rather
            // than assume new data.
            onUpdate?.invoke()
        }

    override fun updatePurchases() =
        scope.launchHere {
            // When the client is not connected, nothing is queried and there is no retry.
            if (client.isReady) {
                val purchasesHistoryParams = QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                val result = client.queryPurchasesAsync(purchasesHistoryParams)

                onPurchasesUpdated(result.billingResult, result.purchasesList)
            }
        }

    override suspend fun purchaseFlow(id: String): BillingFlowServiceAdapter? {
        // Null until updateProducts has loaded details that contain this id.
        val details = skuDetails?.firstOrNull { it.productId == id } ?: return null
        val params =
            BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .build()
                )
            )
                .build()
        return BillingFlowServiceAdapterImpl(client, params)
    }

    override fun processStartBillingFlowResult(
        code: Int,
        showError: (String) -> Unit
    ) {
        // Connection codes get a connection message and service or item errors get an unavailable
        // message. OK, USER_CANCELED and any other code not listed show nothing.
        if (code in arrayOf(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, BillingClient.BillingResponseCode.SERVICE_TIMEOUT)) {
            showError(string(R.string.error_connection))
        } else if (code in arrayOf(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.ERROR, BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
        ) {
            showError(string(R.string.billing_service_is_unavailable))
        } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item triggers a refresh, so the existing purchase shows up in
            // purchases.
            updatePurchases()
        }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?, showError: (String) -> Unit) {

    }

    private fun onNewPurchases(billingResult: BillingResult, googlePurchases: MutableList<GooglePurchase>?) {
        // A cancelled flow is logged only while a purchase id is set, and clearing the id keeps it
        // from being logged again.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED && !purchasingId.isNullOrEmpty()) {
            AppUtils.logEvent("purchaseCanceled", bundle("sku" to purchasingId))
            purchasingId = null
        }

        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || googlePurchases == null) return
        // Each entry is keyed by its first product id and records whether it is still
        // unacknowledged and whether it is purchased; pending purchases are kept with the
        // purchased flag false.
        val purchasesFiltered = googlePurchases.filter { it.purchaseState != GooglePurchase.PurchaseState.UNSPECIFIED_STATE }
                .map { Purchase(it.products.first(), !it.isAcknowledged, it.purchaseState == GooglePurchase.PurchaseState.PURCHASED) }
        // Entries are merged by id: stored [A, B] plus update [B', C] gives [A, B', C]. Entries
        // missing from the update are kept.
        val lastPurchases = purchases?.toMutableList() ?: mutableListOf()
        purchasesFiltered.forEach { purchase ->
            lastPurchases.indexOfFirst { it.id == purchase.id }
                .let { index -> if (index != -1) lastPurchases[index] = purchase else lastPurchases += purchase }
        }
        purchases = lastPurchases.toList()
        Settings.skuPurchases = purchases
        Settings.save()
        // Only purchased items the store has not yet acknowledged are sent for acknowledgement.
        confirmPurchases(googlePurchases.filter { it.purchaseState == GooglePurchase.PurchaseState.PURCHASED && !it.isAcknowledged })
        onUpdate?.invoke()
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, googlePurchases: List<GooglePurchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || googlePurchases == null) return
        // Unlike onNewPurchases, this replaces the whole list with what the client reports as
        // currently owned.
        purchases = googlePurchases.filter { it.purchaseState != GooglePurchase.PurchaseState.UNSPECIFIED_STATE }
                .map { Purchase(it.products.first(), !it.isAcknowledged, it.purchaseState == GooglePurchase.PurchaseState.PURCHASED) }
        Settings.skuPurchases = purchases
        Settings.save()
        confirmPurchases(googlePurchases.filter { it.purchaseState == GooglePurchase.PurchaseState.PURCHASED && !it.isAcknowledged })
        onUpdate?.invoke()
    }

    /**
     * In-flight acknowledgements keyed by first product id; entries are overwritten, not removed.
     */
    private val confirmJobs = mutableMapOf<String, Deferred<Boolean>>()

    private fun confirmPurchases(purchases: List<GooglePurchase>) {
        // Cancelling the pass does not cancel acknowledgements already started, because
        // scope.async makes them children of the scope. The next pass rejoins them through
        // confirmJobs.
        confirmJob?.cancel()
        confirmJob = scope.launchHere {
            // True when at least one acknowledgement in this pass succeeded.
            val confirmed = purchases.any { confirmPurchase(it) }
            if (confirmed) {
                onUpdate?.invoke()
                onConfirmSuccess?.invoke()
            }
        }
    }

    // Reuses a still running acknowledgement for the same product.
    private suspend fun confirmPurchase(purchase: GooglePurchase): Boolean {
        val job = confirmJobs[purchase.products.first()]
        // A finished or cancelled deferred is not reused, and a fresh acknowledgement replaces it.
        return if (job != null && job.isActive) {
            job.await()
        } else {
            confirmPurchaseAsync(purchase)
                .also { confirmJobs[purchase.products.first()] = it }
                .await()
        }
    }

    private fun confirmPurchaseAsync(purchase: GooglePurchase) = scope.async(Dispatchers.Main) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Up to three attempts; any final code other than OK makes the result false.
        val res = withContext(Dispatchers.IO) { client.awaitAcknowledgePurchase(params, 3) }
        if (res == BillingClient.BillingResponseCode.OK) {
            // The success event is logged only while the saved entry still awaits confirmation, so
            // repeated acknowledgements do not log it again.
            if (Settings.skuPurchases?.firstOrNull { it.id == purchase.products.first() }?.awaitConfirm == true)
                AppUtils.logEvent("purchaseSuccess", bundle("sku" to purchase.products.first()))
            // The flag is cleared both in memory and in Settings, and then Settings is saved.
            purchases?.firstOrNull { it.id == purchase.products.first() }?.awaitConfirm = false
            Settings.skuPurchases?.firstOrNull { it.id == purchase.products.first() }?.awaitConfirm = false
            Settings.save()
            true
        } else {
            false
        }
    }
}
