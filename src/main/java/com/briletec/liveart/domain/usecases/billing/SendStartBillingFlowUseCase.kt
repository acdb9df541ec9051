/*
 * Starts the purchase of one product. It first sends a PurchaseFlowEnter analytics event tagged
 * with the product id, then emits the repository's result of starting the billing flow as the
 * flow's only value.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.repositories.BillingRepository
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SendStartBillingFlowUseCase @Inject constructor(
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val billingRepository: BillingRepository
) {

    operator fun invoke(productId: String): Flow<AppResult<Unit>> = flow {
        // The event is sent before the billing request, whatever the outcome of that request.
        sendAnalyticsEventUseCase(
            AnalyticsEvent.PurchaseFlowEnter,
            AnalyticsEvent.PurchaseFlowEnter.Params(productId)
        )
        emit(billingRepository.sendStartBillingFlow(productId))
    }
}
