/*
 * Supplies a new ListView$$State instance as the view state for ListPresenter.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.presentation.views.`ListView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
            `ListView$$State`()

}
