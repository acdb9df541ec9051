/*
 * Merges two purchase sources into one cold stream: every result of the local flow is re-emitted
 * first, then every result of the remote flow, so collectors get stored purchases before the
 * fetched ones.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.billing.PurchaseModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

class GetPurchasesUseCase @Inject constructor(
    private val getLocalPurchasesUseCase: GetLocalPurchasesUseCase,
    private val getRemotePurchasesUseCase: GetRemotePurchasesUseCase
) {

    operator fun invoke(): Flow<AppResult<List<PurchaseModel>>> = flow {
        getLocalPurchasesUseCase()
            .collectLatest { result ->
                emit(result)
            }
        // Starts only after the local flow completes, so a local flow that never completes keeps
        // remote purchases from being fetched.
        getRemotePurchasesUseCase()
            .collectLatest { result ->
                emit(result)
            }
    }
}
