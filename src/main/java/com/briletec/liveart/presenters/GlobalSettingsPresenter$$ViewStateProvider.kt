/*
 * Gives Moxy a new GlobalSettingsView state object on each request; the state records view
 * commands and replays them to views that attach later.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.views.`GlobalSettingsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GlobalSettingsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GlobalSettingsView$$State`()
    }
}
