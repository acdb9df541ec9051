/*
 * List screen contract: preview requests run once per attached view by default, while init is kept
 * as replayable state.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.ListViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ListView : AppView {

    @AddToEndSingle
    fun init(model : ListViewModel)

    fun showPreview(id: Int)
}
