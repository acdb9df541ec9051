/*
 * Gives Moxy the view state for PreviewsPresenter, building a new PreviewsView$$State on each
 * getViewState call.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.presentation.views.`PreviewsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PreviewsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PreviewsView$$State`()
}
