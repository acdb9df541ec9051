package com.briletec.liveart.servicesadapters

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

// Resumes with null when the service disconnects before setup finishes.
private suspend fun BillingClient.awaitConnect(): BillingResult? =
    suspendCancellableCoroutine { cont ->
        var isResumed = false
        // The listener may fire more than once, and a continuation must resume only once, so
        // isResumed guards every callback.
        this.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (!isResumed) {
                    isResumed = true
                    cont.resume(result)
                }
            }

            override fun onBillingServiceDisconnected() {
                if (!isResumed) {
                    isResumed = true
                    // A disconnect before setup resumes with null, so callers must treat null as a
                    // failed connection.
                    cont.resume(null)
                }
            }
        })
    }

private suspend fun BillingClient.awaitQueryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { cont ->
        var isResumed = false
        // The same single-resume guard applies; details may be null, so ProductDetailsResult keeps
        // it nullable.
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
    var tc = 0
    var responseCode = BillingClient.BillingResponseCode.ERROR
    // Stops on the first OK; with tryingCount of zero or less no attempt runs and ERROR is
    // returned.
    while (responseCode != BillingClient.BillingResponseCode.OK && tc < tryingCount) {
        responseCode =
            withContext(Dispatchers.IO) { awaitAcknowledgePurchase(params) }.responseCode
        // The one-second delay also follows the last or a successful attempt, so three failures
        // cost three seconds.
        tc++
        delay(1000)
    }
    return responseCode
}

private suspend fun BillingClient.awaitQueryPurchaseHistory(type: String): PurchasesResult =
    suspendCancellableCoroutine { cont ->
        var isResumed = false
        // Purchase history is queried for one product type per call.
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
