/*
 * Twelve singleton billing result codes in a sealed hierarchy, letting callers branch exhaustively
 * with when.
 */
package com.briletec.liveart.domain.models.billing

/**
 * Data objects give each case a readable toString and type-based equality.
 */
sealed class BillingCode {
	data object Ok : BillingCode()
	data object ServiceUnavailable : BillingCode()
	data object ServiceDisconnected : BillingCode()
	data object DeveloperError : BillingCode()
	data object Error : BillingCode()
	data object UserCancelled : BillingCode()
	data object FeatureNotSupported : BillingCode()
	data object ItemAlreadyOwned : BillingCode()
	data object ItemNotOwned : BillingCode()
	data object ItemUnavailable : BillingCode()
	data object UnexpectedError : BillingCode()
	data object BillingUnavailable : BillingCode()
}
