/*
 * Fetches remote purchases, drops those whose state is UNSPECIFIED and confirms the rest. It
 * clears the awaiting flag on each purchase whose id comes back from confirmation, then saves the
 * list locally. The flow emits exactly one result per collection.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.mappers.PurchaseModelToTokenMapper
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.models.billing.PurchaseState
import com.briletec.liveart.domain.repositories.BillingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

class GetRemotePurchasesUseCase @Inject constructor(
    private val confirmPurchasesUseCase: ConfirmPurchasesUseCase,
    private val billingRepository: BillingRepository,
    private val purchaseMapper: PurchaseModelToTokenMapper
) {

    operator fun invoke(): Flow<AppResult<List<PurchaseModel>>> = flow {
        // On success, the UNSPECIFIED filter keeps the source; a null list stays null. On failure,
        // the value and source are copied unchanged into a new result.
        val purchases = billingRepository.getRemotePurchases()
            .let { result ->
                if (result.isSuccess)
                    AppResult.success(
                        result.getOrNull()?.filter { purchase -> purchase.state != PurchaseState.UNSPECIFIED },
                        result.src
                    )
                else
                    AppResult(result.value, result.src)
            }
        // Runs only for a successful, non-null list. An empty list still goes through confirmation
        // and is saved.
        purchases.getOrNull()?.let { purchasesList ->
            // Each confirmed purchase id clears the awaiting flag on the matching purchase
            confirmPurchasesUseCase(purchasesList.map { purchase -> purchaseMapper(purchase) })
                .collectLatest { result ->
                    purchasesList.find { purchaseToken -> purchaseToken.id == result.getOrNull() }
                        ?.let { localPurchaseToken ->
                            localPurchaseToken.awaitConfirm = false
                        }
                }
            // Saving after confirmation means the stored purchases already carry the cleared
            // awaitConfirm flags, because the flags are changed on these same objects.
            billingRepository.putLocalPurchases(purchasesList)
        }
        // Emitted even on failure, so collectors see the error instead of an empty flow.
        emit(purchases)
    }
}
