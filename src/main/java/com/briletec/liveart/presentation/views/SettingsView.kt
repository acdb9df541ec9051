/*
 * Declares the settings screen's one command, init, which Moxy keeps as the latest state to
 * replay.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.SettingsViewModel
import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SettingsView : BaseView {
    fun init(model: SettingsViewModel)
}
