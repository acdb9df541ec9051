package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.PlayListViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Ticks, drags, dialogs and results fire once and are not restored on re-attach.
 */
@OneExecution
interface PlayListView : AppView {

    @AddToEndSingle
    fun init(model: PlayListViewModel)

    fun tick()

    fun startDrag(index: Int)

    fun showEnablePlayListError()

    fun showWallpapers()

    fun askToDelete(id: Int)

    fun setResultChanged()

    /** A null or non-positive startTime means no period is set yet. */
    fun showTimePicker(startTime: Long?)

    fun activateLiveArtWallpaper()

    fun showRestartHelp()
}
