package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.MainViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Navigation commands run once and are not replayed to a re-attached view.
 */
@OneExecution
interface MainView : AppView {

    @AddToEndSingle
    fun init(model: MainViewModel)

    fun showPreviews(wallpaperId: Int)

    fun showGlobalSettings()

    fun showParallaxList()
}
