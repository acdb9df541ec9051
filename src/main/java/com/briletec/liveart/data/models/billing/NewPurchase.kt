/*
 * Pairs a billing result with the purchases it reported, which may be null.
 */
package com.briletec.liveart.data.models.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class NewPurchase(
    val billingResult: BillingResult,
    val googlePurchases: List<Purchase>?
)
