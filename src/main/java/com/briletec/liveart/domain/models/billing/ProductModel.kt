/*
 * Mutable product record; price and currency are kept as plain strings.
 */
package com.briletec.liveart.domain.models.billing

data class ProductModel(
		var id: String? = null,
		var name: String? = null,
		var price: String? = null,
		var currency: String? = null,
		var descr: String? = null
) {
	companion object {
		/**
		 * Shared all-null placeholder; data class equality compares fields, not identity.
		 */
		val NO_PRODUCT = ProductModel()
	}
}
