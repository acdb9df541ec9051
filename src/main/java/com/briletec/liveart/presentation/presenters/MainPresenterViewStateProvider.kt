/*
 * Pairs MainPresenter with MainView$$State, the Moxy view state that records MainView commands and
 * replays them to attached views.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.presentation.views.`MainView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new MainView state each time Moxy asks for the presenter's view state.
 */
class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainView$$State`()
}
