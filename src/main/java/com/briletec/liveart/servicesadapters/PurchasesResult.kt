/*
 * Pairs a Play Billing result with its optional list of purchase history records.
 */
package com.briletec.liveart.servicesadapters

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord

internal data class PurchasesResult(
    val result: BillingResult,
    val details: List<PurchaseHistoryRecord>?,
)
