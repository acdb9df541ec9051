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

/**
 * Moxy view state of GlobalSettingsView: each call is recorded for views that attach later, then forwarded to
 * the views attached now.
 */
class `GlobalSettingsView$$State` : MvpViewState<GlobalSettingsView>(), GlobalSettingsView {
    override fun init(model: GlobalSettingsViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.init(model)
        }
        viewCommands.afterApply(command)
    }

    override fun showPlayList() {
        val command = ShowPlayListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showPlayList()
        }
        viewCommands.afterApply(command)
    }

    override fun showInfo() {
        val command = ShowInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showInfo()
        }
        viewCommands.afterApply(command)
    }

    override fun applyTheme(type: ThemeType) {
        val command = ApplyThemeCommand(type)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.applyTheme(type)
        }
        viewCommands.afterApply(command)
    }

    override fun restart() {
        val command = RestartCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.restart()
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

    inner class InitCommand(val model: GlobalSettingsViewModel) : ViewCommand<GlobalSettingsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GlobalSettingsView) {
            view.init(model)
        }
    }

    inner class ShowPlayListCommand : ViewCommand<GlobalSettingsView>("showPlayList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GlobalSettingsView) {
            view.showPlayList()
        }
    }

    inner class ShowInfoCommand : ViewCommand<GlobalSettingsView>("showInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GlobalSettingsView) {
            view.showInfo()
        }
    }

    inner class ApplyThemeCommand(val type: ThemeType) : ViewCommand<GlobalSettingsView>("applyTheme", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GlobalSettingsView) {
            view.applyTheme(type)
        }
    }

    inner class RestartCommand : ViewCommand<GlobalSettingsView>("restart", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GlobalSettingsView) {
            view.restart()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<GlobalSettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: GlobalSettingsView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<GlobalSettingsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: GlobalSettingsView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<GlobalSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GlobalSettingsView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<GlobalSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GlobalSettingsView) {
            view.showError(message)
        }
    }
}
