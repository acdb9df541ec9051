package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.InfoViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Links and emails are opened once and not again on re-attach.
 */
@OneExecution
interface InfoView : AppView {

    @AddToEndSingle
    fun init(model: InfoViewModel)

    fun sendEmail(receiver: String, subject: String)

    fun openApp()

    fun openUrl(url: String)
}
