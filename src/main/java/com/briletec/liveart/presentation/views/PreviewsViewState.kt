/*
 * Records every PreviewsView call as a Moxy command and forwards it to the attached views, so a
 * presenter can call the view whether or not one is attached. Each method wraps its arguments in
 * an inner command and lets that command's strategy place it in the viewCommands queue. It then
 * calls every attached view and lets the strategy react to the finished call. Init uses
 * AddToEndSingleStrategy, the progress pair share tag "TAG_PROGRESS" with a project strategy
 * class, and every other command runs one time. The viewCommands queue is the state all methods
 * share, and its commands are applied in order to a view when it attaches.
 */
package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.PreviewsViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so the presenter talks to this object rather than to a
 * real view, and every call passes through the queue first.
 */
class `PreviewsView$$State` : MvpViewState<PreviewsView>(), PreviewsView {
    override fun init(model: PreviewsViewModel) {
        val command = InitCommand(model)
        // The strategy must see the command before any view runs it. AddToEndSingleStrategy drops
        // any earlier InitCommand here, so init(a) then init(b) leaves only InitCommand(b) queued.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here and skips afterApply, so the command waits
        // in the queue and is applied when a view attaches.
        if (hasNotView()) return

        // Each attached view gets the same call with the same arguments.
        views.forEach {
            it.init(model)
        }
        // Runs only after all views were called. OneExecutionStateStrategy removes the command
        // here so a later attach does not repeat it, while AddToEndSingleStrategy keeps it queued.
        viewCommands.afterApply(command)
    }

    /**
     * scrollTo is one-shot. If no view is attached, scrollTo(3) waits in the queue and runs once
     * on the next attach. A second call queues a second command rather than replacing the first.
     */
    override fun scrollTo(index: Int) {
        val command = ScrollToCommand(index)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.scrollTo(index)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Commands without arguments, like this one, carry no data and only record that the call
     * happened. A fresh one is built on each call.
     */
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

    /**
     * The command keeps the permission list given here and hands it to each view, including one
     * that attaches later.
     */
    override fun requestPermissionsAndDoAction(permissions: List<String>) {
        val command = RequestPermissionsAndDoActionCommand(permissions)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.requestPermissionsAndDoAction(permissions)
        }
        viewCommands.afterApply(command)
    }

    override fun requestPermissionsAndPlayMusic(permissions: List<String>) {
        val command = RequestPermissionsAndPlayMusicCommand(permissions)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.requestPermissionsAndPlayMusic(permissions)
        }
        viewCommands.afterApply(command)
    }

    /**
     * startMusic and stopMusic queue independently. Calling start then stop while detached replays
     * start followed by stop on attach, since neither replaces the other.
     */
    override fun startMusic() {
        val command = StartMusicCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.startMusic()
        }
        viewCommands.afterApply(command)
    }

    override fun stopMusic() {
        val command = StopMusicCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.stopMusic()
        }
        viewCommands.afterApply(command)
    }

    override fun showMusicHelp(wallpaperId: Int) {
        val command = ShowMusicHelpCommand(wallpaperId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMusicHelp(wallpaperId)
        }
        viewCommands.afterApply(command)
    }

    override fun showPlayListHint() {
        val command = ShowPlayListHintCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showPlayListHint()
        }
        viewCommands.afterApply(command)
    }

    /**
     * If askAddToPlayList and dismissAskAddToPlayList are both called while detached, both stay
     * queued and run in call order when a view attaches.
     */
    override fun askAddToPlayList() {
        val command = AskAddToPlayListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.askAddToPlayList()
        }
        viewCommands.afterApply(command)
    }

    override fun dismissAskAddToPlayList() {
        val command = DismissAskAddToPlayListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.dismissAskAddToPlayList()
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

    override fun showAlreadyAddedToPlayList() {
        val command = ShowAlreadyAddedToPlayListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showAlreadyAddedToPlayList()
        }
        viewCommands.afterApply(command)
    }

    override fun showAddToPlayListSuccess() {
        val command = ShowAddToPlayListSuccessCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showAddToPlayListSuccess()
        }
        viewCommands.afterApply(command)
    }

    override fun showNeedPay() {
        val command = ShowNeedPayCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showNeedPay()
        }
        viewCommands.afterApply(command)
    }

    /**
     * showProgress, dismissProgress and the two showError overloads are inherited members of
     * PreviewsView. Their commands below use strategies other than the one-shot default.
     */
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
     * This overload and the String one below share tag "showError" but build separate command
     * classes.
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
     * The only command here using AddToEndSingleStrategy. It holds the model, so a view that
     * attaches later, for example a recreated one, is initialised with the newest model.
     */
    inner class InitCommand(val model: PreviewsViewModel) : ViewCommand<PreviewsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.init(model)
        }
    }

    /**
     * Each command's tag is its method name. OneExecutionStateStrategy keeps this command queued
     * until a view has run it once.
     */
    inner class ScrollToCommand(val index: Int) : ViewCommand<PreviewsView>("scrollTo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.scrollTo(index)
        }
    }

    inner class ActivateLiveArtWallpaperCommand : ViewCommand<PreviewsView>("activateLiveArtWallpaper", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.activateLiveArtWallpaper()
        }
    }

    inner class ShowRestartHelpCommand : ViewCommand<PreviewsView>("showRestartHelp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showRestartHelp()
        }
    }

    /**
     * Holds the list passed to requestPermissionsAndDoAction and gives the same list to the view
     * when applied.
     */
    inner class RequestPermissionsAndDoActionCommand(val permissions: List<String>) : ViewCommand<PreviewsView>("requestPermissionsAndDoAction", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.requestPermissionsAndDoAction(permissions)
        }
    }

    inner class RequestPermissionsAndPlayMusicCommand(val permissions: List<String>) : ViewCommand<PreviewsView>("requestPermissionsAndPlayMusic", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.requestPermissionsAndPlayMusic(permissions)
        }
    }

    inner class StartMusicCommand : ViewCommand<PreviewsView>("startMusic", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.startMusic()
        }
    }

    inner class StopMusicCommand : ViewCommand<PreviewsView>("stopMusic", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.stopMusic()
        }
    }

    inner class ShowMusicHelpCommand(val wallpaperId: Int) : ViewCommand<PreviewsView>("showMusicHelp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showMusicHelp(wallpaperId)
        }
    }

    inner class ShowPlayListHintCommand : ViewCommand<PreviewsView>("showPlayListHint", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showPlayListHint()
        }
    }

    inner class AskAddToPlayListCommand : ViewCommand<PreviewsView>("askAddToPlayList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.askAddToPlayList()
        }
    }

    inner class DismissAskAddToPlayListCommand : ViewCommand<PreviewsView>("dismissAskAddToPlayList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.dismissAskAddToPlayList()
        }
    }

    inner class SetResultChangedCommand : ViewCommand<PreviewsView>("setResultChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.setResultChanged()
        }
    }

    inner class ShowAlreadyAddedToPlayListCommand : ViewCommand<PreviewsView>("showAlreadyAddedToPlayList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showAlreadyAddedToPlayList()
        }
    }

    inner class ShowAddToPlayListSuccessCommand : ViewCommand<PreviewsView>("showAddToPlayListSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showAddToPlayListSuccess()
        }
    }

    inner class ShowNeedPayCommand : ViewCommand<PreviewsView>("showNeedPay", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showNeedPay()
        }
    }

    /**
     * Shares tag "TAG_PROGRESS" and its strategy class with DismissProgressCommand, so that
     * strategy sees show and dismiss under one tag. Other commands are tagged with their method
     * names.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<PreviewsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<PreviewsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<PreviewsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showError(response)
        }
    }

    /**
     * The suffix separates this class from ShowErrorCommand. The nullable message, null included,
     * reaches the view as given.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<PreviewsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showError(message)
        }
    }
}
