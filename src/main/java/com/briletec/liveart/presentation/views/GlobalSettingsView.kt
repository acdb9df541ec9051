/*
 * Settings screen contract: each call runs once on an attached view by default, while init is kept
 * as the latest state and replayed.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.presentation.models.GlobalSettingsViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface GlobalSettingsView : AppView {

    @AddToEndSingle
    fun init(model : GlobalSettingsViewModel)

    fun showPlayList()

    fun showInfo()

    fun applyTheme(type : ThemeType)

    fun restart()
}
