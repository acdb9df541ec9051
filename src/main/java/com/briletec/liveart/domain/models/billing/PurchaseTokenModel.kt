/*
 * Immutable id and token pair; both nullable but must be passed explicitly.
 */
package com.briletec.liveart.domain.models.billing

data class PurchaseTokenModel(
		val id: String?,
		val token: String?
)
