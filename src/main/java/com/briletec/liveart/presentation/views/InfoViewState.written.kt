package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.InfoViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state of InfoView: each call is recorded for views that attach later, then forwarded to
 * the views attached now.
 */
class `InfoView$$State` : MvpViewState<InfoView>(), InfoView {
    override fun init(model: InfoViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.init(model)
        }
        viewCommands.afterApply(command)
    }

    override fun sendEmail(receiver: String, subject: String) {
        val command = SendEmailCommand(receiver, subject)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.sendEmail(receiver, subject)
        }
        viewCommands.afterApply(command)
    }

    override fun openApp() {
        val command = OpenAppCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.openApp()
        }
        viewCommands.afterApply(command)
    }

    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.openUrl(url)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProgress(mode)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.dismissProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(response)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(message)
        }
        viewCommands.afterApply(command)
    }

    inner class InitCommand(val model: InfoViewModel) : ViewCommand<InfoView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.init(model)
        }
    }

    inner class SendEmailCommand(val receiver: String, val subject: String) : ViewCommand<InfoView>("sendEmail", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.sendEmail(receiver, subject)
        }
    }

    inner class OpenAppCommand : ViewCommand<InfoView>("openApp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.openApp()
        }
    }

    inner class OpenUrlCommand(val url: String) : ViewCommand<InfoView>("openUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.openUrl(url)
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<InfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<InfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<InfoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<InfoView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.showError(message)
        }
    }
}
