/*
 * Pairs a billing result with the product details list it returned, which may be null.
 */
package com.briletec.liveart.servicesadapters

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

internal data class ProductDetailsResult(
    val result: BillingResult,
    val details: List<ProductDetails>?
)
