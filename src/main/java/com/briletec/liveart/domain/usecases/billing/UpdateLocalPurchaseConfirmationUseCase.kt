/*
 * Sets the awaitConfirm flag on one locally stored purchase, found by id, and writes the whole
 * list back through the billing repository. The cold flow does this work only when collected, then
 * emits Unit.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.repositories.BillingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class UpdateLocalPurchaseConfirmationUseCase @Inject constructor(
    private val getLocalPurchasesUseCase: GetLocalPurchasesUseCase,
    private val billingRepository: BillingRepository
) {
    operator fun invoke(id: String, awaitConfirm: Boolean): Flow<Unit> = flow {
        val purchases = getLocalPurchasesUseCase.invoke().first().getOrNull()
        val purchase = purchases?.find { it.id == id }
        // An unknown id leaves every purchase unchanged, but the list is still written back.
        purchase?.awaitConfirm = awaitConfirm
        billingRepository.putLocalPurchases(purchases)
        emit(Unit)
    }
}
