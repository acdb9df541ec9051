/*
 * Relays the info screen calls from a presenter to its views through a command queue. Each method
 * builds a command, queues it, returns early when no view is attached, and otherwise calls every
 * attached view before letting the queue drop or keep the command. A view that attaches later gets
 * the queued commands through their apply methods. So the latest init plus any undelivered actions
 * reach it, while delivered actions do not.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.InfoViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `InfoView$$State` : MvpViewState<InfoView>(), InfoView {

    /**
     * Only the newest InitCommand survives in the queue, so a view attached later sees just the
     * last model passed here.
     */
    override fun init(model: InfoViewModel) {
        val command = InitCommand(model)
        // Queuing first is what lets a detached call survive until a view attaches.
        viewCommands.beforeApply(command)

        // Returning here also skips afterApply, which keeps a one-execution command pending rather
        // than discarding it.
        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: openApp called while detached is queued once and runs on the first view that
     * attaches, then is removed, so a second attach does not reopen the app.
     */
    override fun openApp() {
        val command = OpenAppCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openApp()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The url is kept in the command, so a replayed call opens the same address that was passed
     * here.
     */
    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openUrl(url)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both receiver and subject are captured in the command, so replay sends the same pair.
     */
    override fun sendEmail(receiver: String, subject: String) {
        val command = SendEmailCommand(receiver, subject)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.sendEmail(receiver, subject)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses the shared TAG_PROGRESS tag together with dismissProgress, and its queueing is decided
     * by the project strategy class.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(mode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries no data; its tag matches the show command so both are handled by the same strategy
     * under one tag.
     */
    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dismissProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(info)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A null message is passed through to each view as is.
     */
    override fun showError(s: String?) {
        val command = ShowError1Command(s)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(s)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Queued with the add-to-end-single strategy, unlike the interface default of one execution.
     */
    inner class InitCommand internal constructor(@JvmField val model: InfoViewModel) : ViewCommand<InfoView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: InfoView) {
            view.init(model)
        }
    }

    inner class OpenAppCommand internal constructor() : ViewCommand<InfoView>("openApp", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InfoView) {
            view.openApp()
        }
    }

    inner class OpenUrlCommand internal constructor(@JvmField val url: String) : ViewCommand<InfoView>("openUrl", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InfoView) {
            view.openUrl(url)
        }
    }

    /**
     * Fields are exposed with JvmField so the command's data can be read directly from Java code.
     */
    inner class SendEmailCommand internal constructor(@JvmField val receiver: String, @JvmField val subject: String) : ViewCommand<InfoView>("sendEmail", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InfoView) {
            view.sendEmail(receiver, subject)
        }
    }

    inner class ShowProgressCommand internal constructor(@JvmField val mode: ProgressMode) : ViewCommand<InfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: InfoView) {
            view.showProgress(mode)
        }
    }

    /**
     * Shares its tag with ShowProgressCommand, letting the strategy class treat the two as
     * related.
     */
    inner class DismissProgressCommand internal constructor() : ViewCommand<InfoView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: InfoView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand internal constructor(@JvmField val info: ResponseInfo<*>) : ViewCommand<InfoView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InfoView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command internal constructor(@JvmField val s: String?) : ViewCommand<InfoView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: InfoView) {
            view.showError(s)
        }
    }
}
