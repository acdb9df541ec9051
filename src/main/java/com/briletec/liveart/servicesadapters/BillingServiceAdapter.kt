/*
 * Declares the billing contract: loading products and purchases, tracking the purchase in
 * progress, building a purchase flow, turning flow and result codes into error messages, and
 * update and confirmation callbacks.
 */
package com.briletec.liveart.servicesadapters

import android.content.Intent
import kotlinx.coroutines.Job

interface BillingServiceAdapter {

    var purchasingId: String?

    val products: List<Product>

    val purchases: List<Purchase>

    val onUpdate: () -> Unit

    val onConfirmSuccess: () -> Unit

    fun updatePurchases(): Job

    fun updateProducts(ids: List<String>): Job

    fun create()

    fun destroy()

    suspend fun purchaseFlow(id: String): BillingFlowServiceAdapter

    fun processStartBillingFlowResult(code: Int, showError: (String) -> Unit)

    fun onResult(requestCode: Int, resultCode: Int, data: Intent?, showError: (String) -> Unit)

}
