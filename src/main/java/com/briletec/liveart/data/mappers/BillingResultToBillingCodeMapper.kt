/*
 * Maps Play Billing integer response codes to the app's BillingCode values, with one value for
 * each listed library constant.
 */
package com.briletec.liveart.data.mappers

import com.android.billingclient.api.BillingClient
import com.briletec.liveart.domain.models.billing.BillingCode
import javax.inject.Inject

class BillingResultToBillingCodeMapper @Inject constructor() {
    /**
     * Any integer not listed here, including codes a newer billing library may return, falls
     * through to UnexpectedError, so the result is always a BillingCode.
     */
    operator fun invoke(code: Int): BillingCode = when (code) {
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingCode.FeatureNotSupported
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> BillingCode.ServiceDisconnected
        // Ok is the only code that BillingResultToAppResultMapper treats as success.
        BillingClient.BillingResponseCode.OK -> BillingCode.Ok
        BillingClient.BillingResponseCode.USER_CANCELED -> BillingCode.UserCancelled
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingCode.ServiceUnavailable
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingCode.BillingUnavailable
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> BillingCode.ItemUnavailable
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingCode.DeveloperError
        BillingClient.BillingResponseCode.ERROR -> BillingCode.Error
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingCode.ItemAlreadyOwned
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> BillingCode.ItemNotOwned
        else -> BillingCode.UnexpectedError
    }
}
