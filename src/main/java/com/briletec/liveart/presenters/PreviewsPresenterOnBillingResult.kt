/*
 * Billing result callback that accepts a string and ignores it.
 */
package com.briletec.liveart.presenters

internal object PreviewsPresenterOnBillingResult : (String) -> Unit {
    override fun invoke(it: String) {}
}
