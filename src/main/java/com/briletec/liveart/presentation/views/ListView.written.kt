package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.ListViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * A preview opened once is not reopened when the view re-attaches.
 */
@OneExecution
interface ListView : AppView {

    @AddToEndSingle
    fun init(model: ListViewModel)

    fun showPreview(id: Int)
}
