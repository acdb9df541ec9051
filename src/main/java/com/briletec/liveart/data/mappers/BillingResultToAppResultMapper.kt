/*
 * Turns a Play Billing response into an app result that carries the given data on success or a
 * billing error otherwise, using the injected code mapper to classify the response.
 */
package com.briletec.liveart.data.mappers

import com.android.billingclient.api.BillingResult
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.billing.BillingCode
import com.briletec.liveart.domain.models.errors.BillingResultException
import javax.inject.Inject

class BillingResultToAppResultMapper @Inject constructor(
    private val billingResultToBillingCodeMapper: BillingResultToBillingCodeMapper
) {
    /**
     * Overload that takes the response code from the BillingResult and passes it to the integer
     * version.
     */
    operator fun <T> invoke(result: BillingResult, data: T): AppResult<T> =
        invoke(result.responseCode, data)

    operator fun <T> invoke(responseCode: Int, data: T): AppResult<T> {
        val code = billingResultToBillingCodeMapper(responseCode)

        // Success goes through AppResult.of, so an Ok code with null data still becomes the common
        // failure; every non-Ok code becomes a BillingResultException tagged Remote.
        return when (code) {
            is BillingCode.Ok -> AppResult.of(data, Source.Remote)
            else -> AppResult.failure(BillingResultException(code), Source.Remote)
        }
    }
}
