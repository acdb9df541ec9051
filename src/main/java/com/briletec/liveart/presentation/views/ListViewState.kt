/*
 * Routes list screen calls from a presenter to its views through a queue of commands. Each call is
 * queued before the view check, delivered directly to attached views, and then handed to the
 * queue's afterApply. The strategy of each command decides what a later attached view receives.
 * That view gets the newest init, any preview or error not yet delivered, and whatever the
 * progress strategy keeps.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.ListViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ListView$$State` : MvpViewState<ListView>(), ListView {

    /**
     * Example: init(m1) then init(m2) leaves only the m2 command queued, so the state never
     * replays a stale list model.
     */
    override fun init(model: ListViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.init(model)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: showPreview(5) while detached is queued and delivered with id 5 to the next view
     * that attaches, then removed; showPreview(5) with a view attached is delivered now and not
     * kept.
     */
    override fun showPreview(id: Int) {
        val command = ShowPreviewCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPreview(id)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The progress mode is saved in the command so a replay shows the same mode.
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
     * Uses the same TAG_PROGRESS tag as the show command.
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
     * Queued under the same showError tag as the response-info overload, but as its own command
     * class.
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
     * The model reference is kept for replay until a newer init replaces this command.
     */
    inner class InitCommand internal constructor(@JvmField val model: ListViewModel) : ViewCommand<ListView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ListView) {
            view.init(model)
        }
    }

    /**
     * The id is stored as a field so a delayed delivery opens the same item.
     */
    inner class ShowPreviewCommand internal constructor(@JvmField val id: Int) : ViewCommand<ListView>("showPreview", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ListView) {
            view.showPreview(id)
        }
    }

    inner class ShowProgressCommand internal constructor(@JvmField val mode: ProgressMode) : ViewCommand<ListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: ListView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand internal constructor() : ViewCommand<ListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: ListView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand internal constructor(@JvmField val info: ResponseInfo<*>) : ViewCommand<ListView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ListView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command internal constructor(@JvmField val s: String?) : ViewCommand<ListView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ListView) {
            view.showError(s)
        }
    }
}
