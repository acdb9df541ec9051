/*
 * Gives Moxy a new PreviewsView$$State on every getViewState call, so callers never share one view
 * state instance.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.views.`PreviewsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PreviewsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PreviewsView$$State`()
    }
}
