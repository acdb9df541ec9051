/*
 * Three purchase states; UNSPECIFIED is the default used by PurchaseModel.
 */
package com.briletec.liveart.domain.models.billing

enum class PurchaseState { // @formatter:off
	PURCHASED, PENDING, UNSPECIFIED
}
