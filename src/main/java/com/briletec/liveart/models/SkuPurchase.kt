/*
 * Mutable purchase record: an optional id plus flags for awaiting confirmation and purchased.
 */
package com.briletec.liveart.models

data class SkuPurchase(
    var id: String? = null,
    var awaitConfirm: Boolean = false,
    var purchased: Boolean = false
)
