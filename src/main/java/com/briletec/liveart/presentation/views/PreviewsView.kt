/*
 * Declares the commands a presenter sends to the previews screen. Moxy runs each command once by
 * default, while init keeps only its newest model queued for replay.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.PreviewsViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface PreviewsView : AppView {
    /**
     * Overrides the interface-wide one-shot strategy, so only the newest model stays queued and is
     * replayed to every view that attaches later.
     */
    @AddToEndSingle
    fun init(model: PreviewsViewModel)

    fun scrollTo(index: Int)

    fun activateLiveArtWallpaper()
    fun showRestartHelp()

    fun requestPermissionsAndDoAction(permissions: List<String>)
    fun requestPermissionsAndPlayMusic(permissions: List<String>)

    fun startMusic()
    fun stopMusic()
    fun showMusicHelp(wallpaperId: Int)

    fun showPlayListHint()
    fun askAddToPlayList()
    fun dismissAskAddToPlayList()

    fun setResultChanged()
    fun showAlreadyAddedToPlayList()
    fun showAddToPlayListSuccess()

    fun showNeedPay()
}
