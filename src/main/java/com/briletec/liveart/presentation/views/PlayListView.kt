/*
 * Declares the playlist screen's view methods; the interface-level @OneExecution makes each one
 * declared here run once, except init, which @AddToEndSingle keeps queued for replay.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.PlayListViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface PlayListView : AppView
{
    @AddToEndSingle fun init (model : PlayListViewModel)

    fun tick ()

    fun startDrag (index : Int)

    fun showEnablePlayListError ()

    fun showWallpapers ()

    fun askToDelete (id : Int)

    fun setResultChanged ()

    fun showTimePicker (startTime: Long?)

    fun activateLiveArtWallpaper ()

    fun showRestartHelp ()
}
