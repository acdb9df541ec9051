/*
 * Supplies Moxy with a new `InfoView$$State` as the view state for InfoPresenter.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.presentation.views.`InfoView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InfoView$$State`()
}
