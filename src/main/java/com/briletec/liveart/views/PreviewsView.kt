/*
 * Declares the commands a presenter can send to the wallpaper previews screen. The interface-wide
 * OneExecution mark means each call is delivered once, while init is kept and replayed to every
 * newly attached view.
 */
package com.briletec.liveart.views

import com.briletec.liveart.servicesadapters.BillingFlowServiceAdapter
import com.briletec.liveart.viewmodels.PreviewsViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface PreviewsView : AppView {
    /**
     * Overrides the interface default so the latest model survives reattachment.
     */
    @AddToEndSingle
    fun init(model: PreviewsViewModel)
    fun scrollTo(index: Int)
    fun applyWallpaper()
    fun showRestartHelp()
    fun launchPurchaseFlow(flow: BillingFlowServiceAdapter)
    fun requestPermissionsAndDoAction(permissions: Array<String>)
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
