/*
 * Gives ListPresenter its view state by returning a new ListView$$State each time one is
 * requested.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.views.`ListView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ListView$$State`()
    }
}
