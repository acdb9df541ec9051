/*
 * Keeps Moxy's view state for the main screen: each MainView call is wrapped in a ViewCommand,
 * queued in viewCommands under that command's strategy, then sent to every attached view. When no
 * view is attached the command stays queued and is replayed on attach, so the presenter can call
 * these methods at any time. Each method follows the same order: beforeApply, the hasNotView
 * check, delivery, then afterApply so the strategy can drop commands that must run only once.
 */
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
 *  Records view commands and replays them to the attached views.
 */
open class `MainView$$State` : MvpViewState<MainView>(), MainView
{

    // Uses AddToEndSingleStrategy, which keeps only the newest init in the queue, so a reattached
    // view gets the latest model once rather than every model ever sent.
    override fun init(model : MainViewModel) {
        InitCommand(model).let {
            // Queueing comes before the view check so the command is kept even when nothing is
            // attached yet.
            viewCommands.beforeApply(it)
            // With no view, afterApply is skipped and the command waits in the queue until a view
            // attaches.
            if (hasNotView()) return
            views.forEach { view ->
                view.init(model)
            }
            // For AddToEndSingleStrategy this leaves the command queued, which is what lets a
            // later view receive init.
            viewCommands.afterApply(it)
        }
    }

    // One-execution: the preview request is delivered once, either now or on the next attach, and
    // is never replayed after that.
    override fun showPreviews(wallpaperId : Int) {
        ShowPreviewsCommand(wallpaperId).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showPreviews(wallpaperId)
            }
            // OneExecutionStateStrategy removes the command here, so it is not replayed on the
            // next attach.
            viewCommands.afterApply(it)
        }
    }

    override fun showGlobalSettings() {
        ShowGlobalSettingsCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showGlobalSettings()
            }
            viewCommands.afterApply(it)
        }
    }

    override fun showParallaxList() {
        ShowParallaxListCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { view ->
                view.showParallaxList()
            }
            viewCommands.afterApply(it)
        }
    }

    // Uses the tag TAG_PROGRESS, which dismissProgress also uses, so
    // AddToEndSingleByTagStateStrategy handles show and dismiss under one tag.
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

    // String overload of showError, recorded as ShowError1Command so it stays distinct from the
    // ResponseInfo overload; a null message is passed through as is.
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

    inner class InitCommand(val model : MainViewModel) : ViewCommand<MainView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.init(model)
        }
    }

    inner class ShowPreviewsCommand(val wallpaperId : Int) : ViewCommand<MainView>("showPreviews", OneExecutionStateStrategy::class.java) {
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

    // The tag is TAG_PROGRESS rather than the method name, which is how this command and
    // DismissProgressCommand are grouped.
    inner class ShowProgressCommand(val mode : ProgressMode) : ViewCommand<MainView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<MainView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val info : ResponseInfo<*>) : ViewCommand<MainView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showError(info)
        }
    }

    inner class ShowError1Command(val string : String?) : ViewCommand<MainView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showError(string)
        }
    }
}
