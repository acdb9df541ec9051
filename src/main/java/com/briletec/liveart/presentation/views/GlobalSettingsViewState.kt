/*
 * Stands between a presenter and the settings screen views: each call is wrapped in a command,
 * handed to the command queue, sent to every attached view, and then handed back to the queue.
 * Commands stay queued while no view is attached, and the queue replays them through each
 * command's apply once a view arrives. The strategy class given to each command decides what the
 * queue keeps. Init keeps only its newest call. Navigation, theme, restart and error calls are
 * dropped after delivery. The two progress calls share one tag.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.presentation.models.GlobalSettingsViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `GlobalSettingsView$$State` : MvpViewState<GlobalSettingsView>(), GlobalSettingsView {

    /**
     * Example: init(a) then init(b) with no view attached leaves only the command for b in the
     * queue, because the add-to-end-single rule removes the earlier command of the same class;
     * attaching a view then calls init(b) once.
     */
    override fun init(model: GlobalSettingsViewModel) {
        val command = InitCommand(model)
        // beforeApply must run before the no-view check so the command is queued even when nothing
        // is attached; otherwise the call would be lost instead of replayed later.
        viewCommands.beforeApply(command)

        // With no view, afterApply is skipped, so a one-execution command stays queued until a
        // view takes it.
        if (hasNotView()) return

        // Attached views receive the call directly here, not through the command's apply.
        for (view in views) {
            view.init(model)
        }

        // For the one-execution strategy this removes the command just delivered, so it is not
        // replayed to a view attached later; for init the command stays queued as state.
        viewCommands.afterApply(command)
    }

    /**
     * Example: two calls while detached queue two commands, and both reach the next attached view
     * in call order before they are removed.
     */
    override fun showPlayList() {
        val command = ShowPlayListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPlayList()
        }

        viewCommands.afterApply(command)
    }

    override fun showInfo() {
        val command = ShowInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showInfo()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The theme value travels inside the command, so a call made while detached is still applied
     * with that value once a view attaches.
     */
    override fun applyTheme(type: ThemeType) {
        val command = ApplyThemeCommand(type)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.applyTheme(type)
        }

        viewCommands.afterApply(command)
    }

    override fun restart() {
        val command = RestartCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.restart()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Progress calls come from the base view type; both progress commands carry the tag
     * TAG_PROGRESS and use the project strategy class, unlike the other commands, which are tagged
     * by method name.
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
     * This overload takes a plain, possibly null message and is queued as ShowError1Command; both
     * error commands share the tag showError but remain separate classes.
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
     * The model is held in a field so the queue can replay it to a view attached later.
     */
    inner class InitCommand internal constructor(@JvmField val model: GlobalSettingsViewModel) : ViewCommand<GlobalSettingsView>("init", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GlobalSettingsView) {
            view.init(model)
        }
    }

    inner class ShowPlayListCommand internal constructor() : ViewCommand<GlobalSettingsView>("showPlayList", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GlobalSettingsView) {
            view.showPlayList()
        }
    }

    inner class ShowInfoCommand internal constructor() : ViewCommand<GlobalSettingsView>("showInfo", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GlobalSettingsView) {
            view.showInfo()
        }
    }

    inner class ApplyThemeCommand internal constructor(@JvmField val type: ThemeType) : ViewCommand<GlobalSettingsView>("applyTheme", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GlobalSettingsView) {
            view.applyTheme(type)
        }
    }

    inner class RestartCommand internal constructor() : ViewCommand<GlobalSettingsView>("restart", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GlobalSettingsView) {
            view.restart()
        }
    }

    /**
     * The mode is stored in the command and passed back unchanged on replay.
     */
    inner class ShowProgressCommand internal constructor(@JvmField val mode: ProgressMode) : ViewCommand<GlobalSettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: GlobalSettingsView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand internal constructor() : ViewCommand<GlobalSettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: GlobalSettingsView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand internal constructor(@JvmField val info: ResponseInfo<*>) : ViewCommand<GlobalSettingsView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GlobalSettingsView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command internal constructor(@JvmField val s: String?) : ViewCommand<GlobalSettingsView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GlobalSettingsView) {
            view.showError(s)
        }
    }
}
