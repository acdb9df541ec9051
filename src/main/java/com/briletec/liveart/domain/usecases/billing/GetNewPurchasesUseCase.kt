/*
 * Turns each batch of new purchases from the billing repository into an emitted purchase list.
 * Each batch's billing code, read from the error the result carries, picks the path. User
 * cancellations are reported to analytics. On success, the received purchases are merged into the
 * locally stored ones, and that merged list is saved.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.models.billing.BillingCode
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.models.billing.PurchaseState
import com.briletec.liveart.domain.models.errors.BillingResultException
import com.briletec.liveart.domain.repositories.BillingRepository
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GetNewPurchasesUseCase @Inject constructor(
   private val getLocalPurchasesUseCase: GetLocalPurchasesUseCase,
   private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
   private val billingRepository: BillingRepository
) {
   operator fun invoke(): Flow<List<PurchaseModel>> {
      return billingRepository.getNewPurchase()
         .filter { !it.getOrNull().isNullOrEmpty() }
         .map { result ->
            // The billing status code is carried by the result's error
            val code = (result.errorOrNull() as? BillingResultException)?.code
            val received = result.getOrNull() ?: return@map emptyList()
            if (code is BillingCode.UserCancelled) {
               // Sends one event per purchase id and skips purchases without an id; the same list
               // is still emitted, through the else branch below.
               received.mapNotNull { it.id }.forEach { id ->
                  sendAnalyticsEventUseCase(
                     AnalyticsEvent.PurchaseCanceled,
                     AnalyticsEvent.PurchaseCanceled.Params(id)
                  )
               }
            }
            // Emits the received purchases minus UNSPECIFIED ones; `also` passes them through
            // unchanged while saving the merged local list as a side effect.
            if (code is BillingCode.Ok) {
               received
                  .filterNot { it.state == PurchaseState.UNSPECIFIED }
                  .also { purchases ->
                     val newPurchases = mutableListOf<PurchaseModel>()
                     // Takes only the first local emission; a failed or null result starts the
                     // merge from an empty list.
                     newPurchases += getLocalPurchasesUseCase().first().getOrNull().orEmpty()
                     // Merges by id, so a received purchase replaces the local one with the same
                     // id or is appended. Example: local [A1, B1] and received [B2, C1] give [A1,
                     // B2, C1].
                     purchases.forEach { purchase ->
                        newPurchases.indexOfFirst { it.id == purchase.id }
                           .takeIf { it != -1 }
                           ?.also { newPurchases[it] = purchase }
                           ?: newPurchases.add(purchase)
                     }
                     billingRepository.putLocalPurchases(newPurchases)
                  }
            } else {
               // Any other code emits the received list as is, including UNSPECIFIED purchases,
               // and writes nothing locally.
               received
            }
         }
   }
}
