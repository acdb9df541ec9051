/*
 * Merges newly reported purchases into the locally stored list. For each emission of new
 * purchases, it emits the current local result. It then confirms the purchases that are purchased
 * and still awaiting confirmation, and clears their awaitConfirm flags in the local list. Finally,
 * it saves that list and emits the result again.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.models.billing.PurchaseState
import com.briletec.liveart.domain.models.billing.PurchaseTokenModel
import com.briletec.liveart.domain.repositories.BillingRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ConfirmNewPurchasesAndGetAllUseCase @Inject constructor(
    private val getNewPurchasesUseCase: GetNewPurchasesUseCase,
    private val confirmPurchasesUseCase: ConfirmPurchasesUseCase,
    private val getLocalPurchasesUseCase: GetLocalPurchasesUseCase,
    private val billingRepository: BillingRepository
) {
    operator fun invoke(): Flow<AppResult<List<PurchaseModel>>> = channelFlow {
        // collectLatest cancels the block for an older emission when newer purchases arrive, so an
        // unfinished confirmation and save for it are abandoned.
        getNewPurchasesUseCase().collectLatest { newPurchases ->
            val localResult = getLocalPurchasesUseCase().first()
            val localPurchases = localResult.getOrNull()
            send(localResult)
            // Only purchases in the PURCHASED state that still await confirmation are sent,
            // reduced to id and token pairs.
            confirmPurchasesUseCase(newPurchases.filter {
                it.state == PurchaseState.PURCHASED && it.awaitConfirm
            }.map { PurchaseTokenModel(it.id, it.token) }
            ).map { it.getOrNull() }.collectLatest { purchaseId ->
                localPurchases?.find { it.id == purchaseId }?.awaitConfirm = false
            }
            // When the local load failed there is no list, and nothing is saved.
            localPurchases?.let { billingRepository.putLocalPurchases(localPurchases) }
            send(localResult)
        }
    }
}
