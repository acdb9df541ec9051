/*
 * Confirms a purchase through the billing repository with up to three attempts, then on success
 * marks the local purchase record and sends a purchase-success analytics event. Each call returns
 * a cold Flow that emits one result when collected. A map keeps the last Deferred for each
 * purchase id, and an entry that is still active is awaited instead of starting a new
 * confirmation.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.billing.BillingCode
import com.briletec.liveart.domain.models.errors.BillingResultException
import com.briletec.liveart.domain.repositories.BillingRepository
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import java.util.LinkedHashMap
import javax.inject.Inject

class ConfirmPurchaseUseCase @Inject constructor(
    private val updateLocalPurchaseConfirmationUseCase: UpdateLocalPurchaseConfirmationUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val billingRepository: BillingRepository

) {

    /**
     * Keyed by purchase id; entries are overwritten once inactive and never removed.
     */
    private val confirmJobs = LinkedHashMap<String, Deferred<AppResult<String>>>()

    operator fun invoke(id: String, purchaseToken: String): Flow<AppResult<String>> {
        return flow {
            val job = confirmJobs[id]
            // A missing or finished job starts a fresh confirmation.
            val result = if (job == null || !job.isActive) {
                coroutineScope {
                    async { confirmPurchase(id, purchaseToken) }
                }.also {
                    confirmJobs[id] = it
                }.await()
            } else {
                job.await()
            }
            emit(result)
        }
    }

    private suspend fun confirmPurchase(id: String, purchaseToken: String): AppResult<String> {
        // Starting from a failure guarantees the first attempt runs; once a result is not a
        // failure, later iterations return early, so fail-then-succeed makes two repository calls.
        val tries = 3
        var confirmed: AppResult<String> =
            AppResult.failure(BillingResultException(BillingCode.Error), Source.Remote)

        repeat(tries) {
            if (!confirmed.isFailure) return@repeat
            val result = billingRepository.confirmPurchase(purchaseToken)
            // Success replaces the value with the purchase id and keeps the source, while failure
            // keeps the repository value.
            confirmed = if (result.isSuccess) {
                AppResult.success(id, result.src)
            } else {
                AppResult(result.value, result.src)
            }
        }

        when {
            // The local update is collected to completion before analytics is sent.
            confirmed.isSuccess -> {
                // update local purchase storage
                updateLocalPurchaseConfirmationUseCase(id, false).last()

                // send analytics
                sendAnalyticsEventUseCase(
                    AnalyticsEvent.PurchaseSuccess,
                    AnalyticsEvent.PurchaseSuccess.Params(id)
                )
            }
            else -> { /* Do nothing */
            }
        }

        // After three failures this is the last repository failure.
        return confirmed
    }
}
