/*
 * Records every SettingsView call as a Moxy command and forwards it to attached views, so the
 * presenter can call the view whether or not one is attached. Each method creates a command and
 * lets its strategy update the viewCommands queue. It stops if no view is attached; otherwise it
 * calls every attached view and lets the strategy finish. Init keeps only the latest model queued
 * for replay, the progress pair share tag "TAG_PROGRESS", and the error overloads run one time. A
 * view that attaches receives the queued commands in order.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.SettingsViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {
    override fun init(model: SettingsViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        // Returning before afterApply leaves the command queued, so a later attach still applies
        // it.
        if (hasNotView()) return

        views.forEach {
            it.init(model)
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

    /**
     * The two showError overloads build different command classes under the same "showError" tag,
     * and both run once.
     */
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

    /**
     * Follows the interface-wide AddToEndSingle annotation. After init(a) then init(b), only
     * InitCommand(b) remains to apply on each attach.
     */
    inner class InitCommand(val model: SettingsViewModel) : ViewCommand<SettingsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.init(model)
        }
    }

    /**
     * Tagged "TAG_PROGRESS" like DismissProgressCommand below, with the same strategy class.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<SettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<SettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<SettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<SettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showError(message)
        }
    }
}
