package com.briletec.liveart.views

import com.briletec.liveart.viewmodels.ListViewModel
import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Extends BaseView directly, not AppView, so anything added to AppView does not reach this view.
 */
@OneExecution
interface ListView : BaseView {

    @AddToEndSingle
    fun init(model : ListViewModel)

    /**
     * One-shot: a preview opened once is not reopened when the view re-attaches.
     */
    fun showPreview(id: Int)
}
