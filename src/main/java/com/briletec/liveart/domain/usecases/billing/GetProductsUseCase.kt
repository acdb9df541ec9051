/*
 * Wraps a remote product lookup for the given ids in a flow that emits the repository's result
 * once.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.billing.ProductModel
import com.briletec.liveart.domain.repositories.BillingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProductsUseCase @Inject constructor(
   private val billingRepository: BillingRepository
) {
   operator fun invoke(ids: List<String>): Flow<AppResult<List<ProductModel>>> =
      flow {
         // The repository is called only when the flow is collected, and again on every new
         // collection.
         emit(billingRepository.getRemoteProducts(ids))
      }
}
