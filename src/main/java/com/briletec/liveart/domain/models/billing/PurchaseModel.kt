/*
 * Mutable purchase record; defaults to UNSPECIFIED state and not awaiting confirmation.
 */
package com.briletec.liveart.domain.models.billing

data class PurchaseModel(
		var id: String? = null,
		var awaitConfirm: Boolean = false,
		var state: PurchaseState = PurchaseState.UNSPECIFIED,
		var token: String? = null,
)
