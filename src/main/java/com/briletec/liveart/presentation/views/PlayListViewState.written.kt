package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.PlayListViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state of PlayListView: each call is recorded for views that attach later, then forwarded to
 * the views attached now.
 */
class `PlayListView$$State` : MvpViewState<PlayListView>(), PlayListView {
    override fun init(model: PlayListViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.init(model)
        }
        viewCommands.afterApply(command)
    }

    override fun tick() {
        val command = TickCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.tick()
        }
        viewCommands.afterApply(command)
    }

    override fun startDrag(index: Int) {
        val command = StartDragCommand(index)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.startDrag(index)
        }
        viewCommands.afterApply(command)
    }

    override fun showEnablePlayListError() {
        val command = ShowEnablePlayListErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showEnablePlayListError()
        }
        viewCommands.afterApply(command)
    }

    override fun showWallpapers() {
        val command = ShowWallpapersCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showWallpapers()
        }
        viewCommands.afterApply(command)
    }

    override fun askToDelete(id: Int) {
        val command = AskToDeleteCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.askToDelete(id)
        }
        viewCommands.afterApply(command)
    }

    override fun setResultChanged() {
        val command = SetResultChangedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setResultChanged()
        }
        viewCommands.afterApply(command)
    }

    override fun showTimePicker(startTime: Long?) {
        val command = ShowTimePickerCommand(startTime)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showTimePicker(startTime)
        }
        viewCommands.afterApply(command)
    }

    override fun activateLiveArtWallpaper() {
        val command = ActivateLiveArtWallpaperCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.activateLiveArtWallpaper()
        }
        viewCommands.afterApply(command)
    }

    override fun showRestartHelp() {
        val command = ShowRestartHelpCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showRestartHelp()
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

    inner class InitCommand(val model: PlayListViewModel) : ViewCommand<PlayListView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.init(model)
        }
    }

    inner class TickCommand : ViewCommand<PlayListView>("tick", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.tick()
        }
    }

    inner class StartDragCommand(val index: Int) : ViewCommand<PlayListView>("startDrag", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.startDrag(index)
        }
    }

    inner class ShowEnablePlayListErrorCommand : ViewCommand<PlayListView>("showEnablePlayListError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showEnablePlayListError()
        }
    }

    inner class ShowWallpapersCommand : ViewCommand<PlayListView>("showWallpapers", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showWallpapers()
        }
    }

    inner class AskToDeleteCommand(val id: Int) : ViewCommand<PlayListView>("askToDelete", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.askToDelete(id)
        }
    }

    inner class SetResultChangedCommand : ViewCommand<PlayListView>("setResultChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.setResultChanged()
        }
    }

    inner class ShowTimePickerCommand(val startTime: Long?) : ViewCommand<PlayListView>("showTimePicker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showTimePicker(startTime)
        }
    }

    inner class ActivateLiveArtWallpaperCommand : ViewCommand<PlayListView>("activateLiveArtWallpaper", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.activateLiveArtWallpaper()
        }
    }

    inner class ShowRestartHelpCommand : ViewCommand<PlayListView>("showRestartHelp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showRestartHelp()
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<PlayListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<PlayListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<PlayListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<PlayListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showError(message)
        }
    }
}
