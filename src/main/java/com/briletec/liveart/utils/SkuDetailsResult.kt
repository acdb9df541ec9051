/*
 * Pairs a billing response with the SKU details it returned, possibly null.
 */
package com.briletec.liveart.utils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

data class SkuDetailsResult(val result: BillingResult,
                            val details: List<SkuDetails>?)
