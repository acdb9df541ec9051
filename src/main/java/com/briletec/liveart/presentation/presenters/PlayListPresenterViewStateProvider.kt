/*
 * Tells Moxy to build the PlayListView view state as a new PlayListView$$State instance.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.presentation.views.`PlayListView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PlayListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PlayListView$$State`()
}
