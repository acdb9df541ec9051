/*
 * Supplies the presenter's view state, returning a new SettingsView$$State instance on every call.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.views.`SettingsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SettingsView$$State`()
    }

}
