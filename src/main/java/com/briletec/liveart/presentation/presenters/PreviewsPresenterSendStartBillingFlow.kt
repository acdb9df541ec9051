/*
 * Starts billing for a non-null product id and hands each use-case result to
 * StartBillingFlowResultHandler.
 */
package com.briletec.liveart.presentation.presenters

import kotlinx.coroutines.flow.collectLatest

suspend fun PreviewsPresenter.sendStartBillingFlow(productId: String?) {
    val id = productId ?: return
    val ready = sendStartBillingFlowUseCase
        .invoke(id)
        .handleErrors()
    ready.collectLatest(StartBillingFlowResultHandler(this))
}
