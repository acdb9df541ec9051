/*
 * Supplies Moxy with a new GlobalSettingsView$$State instance on each request for
 * GlobalSettingsPresenter's view state.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.presentation.views.`GlobalSettingsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GlobalSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = `GlobalSettingsView$$State`()
}
