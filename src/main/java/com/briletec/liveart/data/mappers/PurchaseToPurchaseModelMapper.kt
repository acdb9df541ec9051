/*
 * Converts a Play Billing purchase into the app's purchase model, deriving its state and whether
 * it still awaits acknowledgement.
 */
package com.briletec.liveart.data.mappers

import com.android.billingclient.api.Purchase
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.models.billing.PurchaseState
import javax.inject.Inject

class PurchaseToPurchaseModelMapper @Inject constructor() {
    /**
     * Only the first product id is kept, and awaitConfirm stays true until the purchase is
     * acknowledged.
     */
    operator fun invoke(model: Purchase) = model.run {
        PurchaseModel(
            id = products.first(),
            awaitConfirm = !isAcknowledged,
            state = mapState(purchaseState),
            token = purchaseToken
        )
    }

    /**
     * Any state other than purchased or pending maps to UNSPECIFIED.
     */
    private fun mapState(state: Int) = when (state) {
        Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
        Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
        else -> PurchaseState.UNSPECIFIED
    }
}
