/*
 * After a billing flow returns, queries purchases again only when the billing error reports the
 * item as already owned.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.billing.BillingCode
import com.briletec.liveart.domain.models.errors.BillingResultException

class StartBillingFlowResultHandler(
    private val presenter: PreviewsPresenter
) : suspend (AppResult<Unit>) -> Unit {

    override suspend fun invoke(paymentResult: AppResult<Unit>) {
        // A success or a non-billing error gives a null code, which never matches, so nothing
        // happens.
        val paymentErrorCode = (paymentResult.errorOrNull() as? BillingResultException)?.code
        if (paymentErrorCode == BillingCode.ItemAlreadyOwned) presenter.queryPurchases()
    }
}
