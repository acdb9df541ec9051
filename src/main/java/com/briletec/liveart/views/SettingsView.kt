/*
 * Declares the settings screen's one command, whose model is replayed to each newly attached view.
 */
package com.briletec.liveart.views

import com.briletec.liveart.viewmodels.SettingsViewModel
import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SettingsView : BaseView {
    fun init(model: SettingsViewModel)
}
