package com.briletec.liveart.views

import com.briletec.liveart.viewmodels.PlayListViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Commands without their own annotation are one-shot: tick, drag, dialogs and results fire once
 * and are not restored on re-attach.
 */
@OneExecution
interface PlayListView : AppView
{
    // Only the latest model survives in the queue, so recreating the view rebinds to the current
    // model once.
    @AddToEndSingle fun init (model : PlayListViewModel)

    fun tick ()

    fun startDrag (index : Int)

    fun showEnablePlayListError ()

    fun showWallpapers ()

    fun askToDelete (id : Int)

    fun setResultChanged ()

    // A null startTime is passed through unchanged; the view decides what a missing time means.
    fun showTimePicker (startTime: Long?)

    fun activateLiveArtWallpaper ()

    // Progress show and dismiss replace each other under one tag, so restoring a view never
    // replays a stale spinner.
    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    override fun showProgress(mode: ProgressMode) = super.showProgress(mode)

    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    override fun dismissProgress () = super.dismissProgress()
}
