/*
 * Info screen contract: email, app and link actions run once per attached view by default, while
 * init is kept and replayed as state.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.InfoViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface InfoView : AppView {

    @AddToEndSingle
    fun init(model : InfoViewModel)

    fun sendEmail(receiver : String, subject : String)

    fun openApp()

    fun openUrl(url : String)
}
