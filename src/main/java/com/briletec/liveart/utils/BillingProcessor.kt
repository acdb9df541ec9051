/*
 * Wraps a Play Billing client for one-time in-app products. It connects with retries, queries
 * owned purchases and product details, keeps a purchase list in Settings, and acknowledges
 * purchases that are not yet acknowledged. Purchases reach it through the client listener
 * (onNewPurchases, which merges into the known list) or through queryPurchases
 * (onPurchasesUpdated, which replaces the list). Both paths save to Settings and then start
 * acknowledgement. All coroutines run in one MainScope, so create must be called before use, and
 * destroy cancels them all and ends the connection.
 */
package com.briletec.liveart.utils

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.SkuPurchase
import com.briletec.utils.bundle
import com.briletec.utils.launchHere
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BillingProcessor(
    builder: BillingClient.Builder,
    private val onConfirmSuccess: (() -> Unit)? = null,
    private val onUpdate: (() -> Unit)? = null
) {
    /**
     * The listener is bound to onNewPurchases, so results of purchase flows arrive there; with
     * pending purchases enabled, such purchases are reported and kept by the state filters below.
     */
    val billingClient: BillingClient = builder.setListener(::onNewPurchases).enablePendingPurchases().build()
    var skuPurchases: List<SkuPurchase>? = null
        private set
    var skuDetails: List<SkuDetails>? = null
        private set
    private var confirmJob: Job? = null
    private var googlePlayConnectJob: Job? = null
    /**
     * Keyed by the first SKU of a purchase. It holds the acknowledgement in flight, so repeated
     * confirms for the same SKU await one Deferred instead of acknowledging twice.
     */
    private val confirmJobs: MutableMap<String, Deferred<Boolean>> = mutableMapOf()
    private val scope = MainScope()

    /**
     * Used only to log a cancelled purchase, and cleared once that is logged.
     */
    var purchasingSku: String? = null

    fun create() {
        // The saved list is loaded before connecting, so callers see earlier state while the
        // connection is still pending.
        skuPurchases = Settings.skuPurchases
        googlePlayConnectJob = connectToGooglePlay()
    }

    fun destroy() {
        scope.cancel()
        billingClient.endConnection()
    }

    fun queryPurchases() = scope.launchHere {
        // When the client is not ready, this returns without changing the list or calling
        // onUpdate.
        if (!billingClient.isReady)
            return@launchHere

        val purchasesResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        }

        onPurchasesUpdated(purchasesResult.billingResult, purchasesResult.purchasesList)
    }

    private fun connectToGooglePlay() = scope.launchHere {
        var billingResult: BillingResult? = null
        // Retries with no attempt limit, so a connection that keeps failing keeps this job alive
        // until destroy. The delay also runs after a successful attempt, so queryPurchases starts
        // one second after connecting.
        while (billingResult == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            billingResult = billingClient.awaitConnect()

            // In case of some problems reconnecting will be with some delay
            delay(1000L)
        }

        queryPurchases()
    }

    fun loadSkuInfos(productIds: List<String>) = scope.launchHere {
        // Waits for the connect loop so the query is not sent early; if create was never called,
        // the job is null and the query is sent at once.
        googlePlayConnectJob?.join()
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(productIds)
            setType(BillingClient.SkuType.INAPP)
        }.build()

        val (result, details) = billingClient.awaitQuerySkuDetails(params)
        skuDetails = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // The SKU was successfully retrieved off Google Play
            details
        } else {
            // Any response other than OK gives an empty list rather than null, so a failed load
            // can be told apart from one that has not finished.
            emptyList()
        }
        onUpdate?.invoke()
    }

    private fun onNewPurchases(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                if (!purchasingSku.isNullOrEmpty()) {
                    AppUtils.logEvent(
                        "purchaseCanceled",
                        bundle(
                            "sku" to purchasingSku
                        )
                    )
                    purchasingSku = null
                }
            }
        }

        // Every response other than OK, including a cancellation, leaves the stored list
        // untouched.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
            return

        if (purchases == null)
            return

        // Only the first SKU is used as the id. The flags record whether the purchase is still
        // unacknowledged and whether its state is PURCHASED, so pending purchases are kept but not
        // marked as bought.
        val skuPurchasesResult = purchases
            .filter { it.purchaseState != Purchase.PurchaseState.UNSPECIFIED_STATE }
            .map { SkuPurchase(it.skus.first(), !it.isAcknowledged, it.purchaseState == Purchase.PurchaseState.PURCHASED) }

        // Merges by id: stored [A, B] and incoming [B', C] give [A, B', C], so entries missing
        // from an update are kept.
        val newPurchases = skuPurchases?.toMutableList() ?: mutableListOf()

        for (purchase in skuPurchasesResult) {
            val purchaseIndex = newPurchases.indexOfFirst { it.id == purchase.id }

            if (purchaseIndex != -1)
                newPurchases[purchaseIndex] = purchase
            else
                newPurchases.add(purchase)
        }

        skuPurchases = newPurchases
        Settings.skuPurchases = skuPurchases
        Settings.save()

        val purchasesForConfirm = purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
        }

        confirmPurchases(purchasesForConfirm)
        onUpdate?.invoke()
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
            return

        if (purchases == null)
            return

        // Unlike onNewPurchases, the query result replaces the whole list, so SKUs that are no
        // longer owned drop out.
        skuPurchases = purchases
            .filter { it.purchaseState != Purchase.PurchaseState.UNSPECIFIED_STATE }
            .map { SkuPurchase(it.skus.first(), !it.isAcknowledged, it.purchaseState == Purchase.PurchaseState.PURCHASED) }
        Settings.skuPurchases = skuPurchases
        Settings.save()

        val purchasesForConfirm = purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
        }

        confirmPurchases(purchasesForConfirm)
        onUpdate?.invoke()
    }

    private fun confirmPurchases(purchases: List<Purchase>) {
        // Cancelling stops only the previous batch's waiting; the async acknowledgements are
        // children of scope, so they keep running and stay in confirmJobs.
        confirmJob?.cancel()
        confirmJob = scope.launchHere {
            // Stops after the first successfully confirmed purchase
            val someConfirmSuccess = purchases.any { confirmPurchase(it) }

            if (someConfirmSuccess) {
                onUpdate?.invoke()
                onConfirmSuccess?.invoke()
            }
        }
    }

    private suspend fun confirmPurchase(purchase: Purchase): Boolean {
        val sku = purchase.skus.first()
        val currentJob = confirmJobs[sku]

        // A finished Deferred is not reused, so an acknowledgement that failed is retried with a
        // new async on the next call.
        return if (currentJob?.isActive == true) {
            currentJob.await()
        } else {
            val job = confirmPurchaseAsync(purchase)
            confirmJobs[sku] = job
            job.await()
        }
    }

    private fun confirmPurchaseAsync(purchase: Purchase) = scope.async(Dispatchers.Main) {
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken).build()

        val result = withContext(Dispatchers.IO) {
            billingClient.awaitAcknowledgePurchase(acknowledgeParams, 3)
        }

        if (result == BillingClient.BillingResponseCode.OK) {
            val purchaseId = purchase.skus.first()
            // This reads the saved flag before it is cleared below, so a purchase already marked
            // as confirmed is not logged again.
            if (Settings.skuPurchases?.firstOrNull { it.id == purchaseId }?.awaitConfirm == true) {
                AppUtils.logEvent(
                    "purchaseSuccess",
                    bundle(
                        "sku" to purchaseId
                    )
                )
            }

            // Clears the flag in the in-memory list and in the saved one, then saves, so later
            // updates do not treat the purchase as still awaiting confirmation.
            skuPurchases?.firstOrNull { it.id == purchaseId }?.awaitConfirm = false
            Settings.skuPurchases?.firstOrNull { it.id == purchaseId }?.awaitConfirm = false

            Settings.save()
            true
        } else {
            false
        }
    }
}
