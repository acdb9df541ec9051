/*
 * Supplies the play list presenter's view state: each call to getViewState returns a new
 * PlayListView$$State instance.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.views.`PlayListView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PlayListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PlayListView$$State`()
    }
}
