/*
 * Implements SettingsView as a Moxy view state using the same record, forward and queue cycle as
 * the previews state. Each method builds a command, passes it to the queue before and after
 * forwarding, and returns early when no view is attached, so the command waits for one. init is
 * kept for replay, errors are delivered once, and the progress commands share one tag.
 */
package com.briletec.liveart.views

import com.briletec.liveart.viewmodels.SettingsViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each call as a command and forwards it to all attached views.
class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {
    override fun init(model: SettingsViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply; the queued command waits for the next view to attach.
        if (hasNotView()) return

        for (view in views) view.init(model)

        viewCommands.afterApply(command)
    }

    /**
     * Recorded with the by-tag strategy under TAG_PROGRESS, the same tag dismissProgress uses
     * below.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showProgress(mode)

        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.dismissProgress()

        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(info)

        viewCommands.afterApply(command)
    }

    /**
     * A null message passes through unchanged to each view.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(message)

        viewCommands.afterApply(command)
    }

    inner class InitCommand internal constructor(@JvmField val model: SettingsViewModel) :
        ViewCommand<SettingsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.init(model)
        }
    }

    /**
     * Same tag as DismissProgressCommand, so show and dismiss reach the strategy under one key.
     */
    inner class ShowProgressCommand internal constructor(@JvmField val mode: ProgressMode) :
        ViewCommand<SettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand internal constructor() :
        ViewCommand<SettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand internal constructor(@JvmField val info: ResponseInfo<*>) :
        ViewCommand<SettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showError(info)
        }
    }

    /**
     * Both error commands are one-shot: once the attached views have run one, the queue drops it,
     * so a later attach does not show the error again.
     */
    inner class ShowError1Command internal constructor(@JvmField val message: String?) :
        ViewCommand<SettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsView) {
            view.showError(message)
        }
    }
}
