package com.briletec.liveart.views

import com.briletec.liveart.viewmodels.MainViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Interface-level OneExecution makes every unannotated command run once on the attached view and
 * never replay after re-attach.
 */
@OneExecution
interface MainView : AppView
{
    // AddToEndSingle keeps only the latest init in the queue, so a re-attached view receives one
    // init with the newest model.
    @AddToEndSingle fun init (model : MainViewModel)

    fun showPreviews (wallpaperId : Int)

    // Show and dismiss share one tag, so the queue holds at most one of them and a re-attached
    // view sees only the last progress state.
    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    override fun showProgress(mode: ProgressMode) = super.showProgress(mode)

    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    override fun dismissProgress () = super.dismissProgress()
}
