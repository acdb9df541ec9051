/*
 * Turns a failed AppResult into a message for the user, or null when no message applies. Billing
 * failures are matched on their BillingCode: a disconnected service gives the connection message,
 * a listed group of unavailable or error codes gives the billing-unavailable message, and any
 * other code gives the common message. Every other error falls back to the numeric code from
 * appErrorOrNull.
 */
package com.briletec.liveart.domain.usecases

import com.briletec.liveart.R
import com.briletec.liveart.data.mappers.appErrorOrNull
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.billing.BillingCode
import com.briletec.liveart.domain.models.errors.BillingResultException
import com.briletec.liveart.domain.repositories.ResourcesRepository
import javax.inject.Inject

class GetAppResultUserFriendlyErrorUseCase @Inject constructor(
    private val resourcesRepository: ResourcesRepository,
) {
    operator fun invoke(result: AppResult<*>): String? {
        when (val error = result.errorOrNull()) {
            is BillingResultException -> return when (error.code) {
                is BillingCode.ServiceDisconnected -> resourcesRepository.string(R.string.error_connection)

                is BillingCode.BillingUnavailable,
                is BillingCode.FeatureNotSupported,
                is BillingCode.ServiceUnavailable,
                is BillingCode.ItemUnavailable,
                is BillingCode.DeveloperError,
                is BillingCode.Error,
                is BillingCode.ItemNotOwned,
                -> resourcesRepository.string(R.string.billing_service_is_unavailable)

                else -> resourcesRepository.string(R.string.error_common)
            }

            else -> {
                // Only codes 100 and 1 map to messages, so any other code, or no app error at all,
                // falls through to null.
                when (result.appErrorOrNull()?.code) {
                    100 -> return resourcesRepository.string(R.string.error_connection)
                    1 -> return resourcesRepository.string(R.string.error_common)
                }
            }
        }
        // Reached only from the non-billing branch when no code matched.
        return null
    }
}
