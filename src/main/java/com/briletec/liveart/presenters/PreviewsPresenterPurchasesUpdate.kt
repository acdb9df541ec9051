/*
 * Function object that passes each call on to onPurchasesUpdate on the presenter it holds.
 */
package com.briletec.liveart.presenters

private class PreviewsPresenterPurchasesUpdate(private val presenter: PreviewsPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onPurchasesUpdate()
    }
}
