/*
 * Keeps Moxy's view state for the playlist screen: each PlayListView call becomes a ViewCommand
 * that is queued in viewCommands under its strategy and sent to every attached view. While no view
 * is attached, commands wait in the queue and are replayed when one attaches, so presenter calls
 * are not lost between detach and attach. Each method keeps the order beforeApply, hasNotView,
 * delivery, afterApply; skipping afterApply on the early return is what keeps one-execution
 * commands pending. Only init is kept for replay after it runs, and the progress commands use
 * their own tag-based strategy.
 */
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
 *  Records view commands and replays them to the attached views.
 */
open class `PlayListView$$State` : MvpViewState<PlayListView>(), PlayListView
{

    // AddToEndSingleStrategy replaces any earlier queued InitCommand, so after two init calls with
    // models A and B a reattached view receives only B.
    override fun init(model : PlayListViewModel) {
        InitCommand(model).let {
            // Must come before the view check, or calls made while detached would be dropped.
            viewCommands.beforeApply(it)
            // Returning here leaves the command in the queue without afterApply, so it is applied
            // on the next attach.
            if (hasNotView()) return
            views.forEach { view ->
                view.init(model)
            }
            // A no-op for AddToEndSingleStrategy, so init stays queued for views that attach
            // later.
            viewCommands.afterApply(it)
        }
    }

    // Each tick is one-execution: three ticks while detached give three pending commands, each
    // delivered once on attach and then removed.
    override fun tick() {
        TickCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.tick()
            }
            // Removes the tick from the queue once delivered, so it is not repeated on the next
            // attach.
            viewCommands.afterApply(it)
        }
    }

    // The index is captured in StartDragCommand, so a drag delivered after reattach still carries
    // the value given here.
    override fun startDrag(index : Int) {
        StartDragCommand(index).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.startDrag(index)
            }
            viewCommands.afterApply(it)
        }
    }

    override fun showEnablePlayListError() {
        ShowEnablePlayListErrorCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showEnablePlayListError()
            }
            viewCommands.afterApply(it)
        }
    }

    override fun showWallpapers() {
        ShowWallpapersCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showWallpapers()
            }
            viewCommands.afterApply(it)
        }
    }

    // One command per call: ids 3 then 5 while detached give two pending commands, delivered in
    // that order when a view attaches.
    override fun askToDelete(id : Int) {
        AskToDeleteCommand(id).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.askToDelete(id)
            }
            viewCommands.afterApply(it)
        }
    }

    // Runs once; a later attach does not repeat it.
    override fun setResultChanged() {
        SetResultChangedCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.setResultChanged()
            }
            viewCommands.afterApply(it)
        }
    }

    // startTime may be null; it is stored and forwarded unchanged, and the view decides what null
    // means.
    override fun showTimePicker(startTime : Long?) {
        ShowTimePickerCommand(startTime).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showTimePicker(startTime)
            }
            viewCommands.afterApply(it)
        }
    }

    override fun activateLiveArtWallpaper() {
        ActivateLiveArtWallpaperCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.activateLiveArtWallpaper()
            }
            viewCommands.afterApply(it)
        }
    }

    override fun showRestartHelp() {
        ShowRestartHelpCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showRestartHelp()
            }
            viewCommands.afterApply(it)
        }
    }

    // Tagged TAG_PROGRESS together with dismissProgress, so AddToEndSingleByTagStateStrategy sees
    // both under the same tag.
    override fun showProgress(mode : ProgressMode) {
        ShowProgressCommand(mode).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showProgress(mode)
            }
            viewCommands.afterApply(it)
        }
    }

    override fun dismissProgress() {
        DismissProgressCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.dismissProgress()
            }
            viewCommands.afterApply(it)
        }
    }

    override fun showError(info : ResponseInfo<*>) {
        ShowErrorCommand(info).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showError(info)
            }
            viewCommands.afterApply(it)
        }
    }

    // String overload of showError; a null message is forwarded as is through ShowError1Command.
    override fun showError(string : String?) {
        ShowError1Command(string).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showError(string)
            }
            viewCommands.afterApply(it)
        }
    }

    // Holds the model, so a replay hands the same instance to a newly attached view.
    inner class InitCommand(val model : PlayListViewModel) : ViewCommand<PlayListView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.init(model)
        }
    }

    inner class TickCommand : ViewCommand<PlayListView>("tick", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.tick()
        }
    }

    // Command name and tag are both startDrag; OneExecutionStateStrategy drops it after one
    // delivery.
    inner class StartDragCommand(val index : Int) : ViewCommand<PlayListView>("startDrag", OneExecutionStateStrategy::class.java) {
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

    inner class AskToDeleteCommand(val id : Int) : ViewCommand<PlayListView>("askToDelete", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.askToDelete(id)
        }
    }

    inner class SetResultChangedCommand : ViewCommand<PlayListView>("setResultChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.setResultChanged()
        }
    }

    // Keeps the nullable start time so a delayed delivery shows the picker with the value from the
    // original call.
    inner class ShowTimePickerCommand(val startTime : Long?) : ViewCommand<PlayListView>("showTimePicker", OneExecutionStateStrategy::class.java) {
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

    // Uses the shared TAG_PROGRESS tag, not the method name; DismissProgressCommand carries the
    // same tag.
    inner class ShowProgressCommand(val mode : ProgressMode) : ViewCommand<PlayListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showProgress(mode)
        }
    }

    // Same tag and strategy as ShowProgressCommand, so dismissing is handled under the progress
    // tag too.
    inner class DismissProgressCommand : ViewCommand<PlayListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info : ResponseInfo<*>) : ViewCommand<PlayListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showError(info)
        }
    }

    // Shares the showError tag with ShowErrorCommand; both are one-execution and are removed once
    // delivered.
    inner class ShowError1Command(val string : String?) : ViewCommand<PlayListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlayListView) {
            view.showError(string)
        }
    }
}
