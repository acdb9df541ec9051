package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.MainViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state of MainView: each call is recorded for views that attach later, then forwarded to
 * the views attached now.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {
    override fun init(model: MainViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.init(model)
        }
        viewCommands.afterApply(command)
    }

    override fun showPreviews(wallpaperId: Int) {
        val command = ShowPreviewsCommand(wallpaperId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showPreviews(wallpaperId)
        }
        viewCommands.afterApply(command)
    }

    override fun showGlobalSettings() {
        val command = ShowGlobalSettingsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showGlobalSettings()
        }
        viewCommands.afterApply(command)
    }

    override fun showParallaxList() {
        val command = ShowParallaxListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showParallaxList()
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

    inner class InitCommand(val model: MainViewModel) : ViewCommand<MainView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.init(model)
        }
    }

    inner class ShowPreviewsCommand(val wallpaperId: Int) : ViewCommand<MainView>("showPreviews", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPreviews(wallpaperId)
        }
    }

    inner class ShowGlobalSettingsCommand : ViewCommand<MainView>("showGlobalSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showGlobalSettings()
        }
    }

    inner class ShowParallaxListCommand : ViewCommand<MainView>("showParallaxList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showParallaxList()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<MainView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<MainView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<MainView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<MainView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showError(message)
        }
    }
}
