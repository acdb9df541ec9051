/*
 * Keeps the purchase list in the shared Settings object and calls save() right after each write.
 */
package com.briletec.liveart.data.datasources.local

import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.domain.models.billing.PurchaseModel
import javax.inject.Inject

class BillingLocalDataSource @Inject constructor(
    private val settings: Settings,
) {

    fun getPurchases(): List<PurchaseModel>? = settings.skuPurchases

    fun putPurchases(model: List<PurchaseModel>?) {
        // The list, including null, is assigned before save() so the saved state holds the new
        // value.
        settings.skuPurchases = model
        settings.save()
    }
}
