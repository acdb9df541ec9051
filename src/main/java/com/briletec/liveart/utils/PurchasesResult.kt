/*
 * Pairs a billing response with its purchase history records, which may be null.
 */
package com.briletec.liveart.utils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord

data class PurchasesResult(val result: BillingResult,
                      val details:List<PurchaseHistoryRecord>?)
