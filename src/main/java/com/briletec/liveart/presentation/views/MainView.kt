/*
 * Declares the main screen's view methods; @OneExecution makes each run once, but init is kept for
 * replay.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.MainViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface MainView : AppView
{
    @AddToEndSingle fun init (model : MainViewModel)

    fun showPreviews (wallpaperId : Int)

    fun showGlobalSettings ()

    fun showParallaxList ()
}
