/*
 * Function object that, when invoked, calls onPurchaseConfirmSuccess on the presenter it holds.
 */
package com.briletec.liveart.presenters

private class PreviewsPresenterPurchaseConfirmSuccess(private val presenter: PreviewsPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onPurchaseConfirmSuccess()
    }
}
