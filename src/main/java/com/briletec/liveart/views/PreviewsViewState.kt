/*
 * Implements PreviewsView as a Moxy view state. Each method wraps its arguments in a command
 * object, lets the command queue apply the command's strategy, forwards the call to each attached
 * view, and then lets the queue update again. When no view is attached, the command stays queued,
 * and the base class replays the queue to a view when it attaches. Each inner command class pairs
 * a tag with a strategy class: init is kept and replayed, most others are delivered once, and the
 * two progress commands share one tag.
 */
package com.briletec.liveart.views

import com.briletec.liveart.servicesadapters.BillingFlowServiceAdapter
import com.briletec.liveart.viewmodels.PreviewsViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each call as a command and forwards it to all attached views.
class `PreviewsView$$State` : MvpViewState<PreviewsView>(), PreviewsView {
    /**
     * Queued with AddToEndSingleStrategy, so calling init twice leaves only the second model in
     * the queue. Any view attached later, for example after being recreated, receives that model
     * again.
     */
    override fun init(model: PreviewsViewModel) {
        val command = InitCommand(model)
        // Must run before the view check so the command is stored even when nothing is attached
        // yet.
        viewCommands.beforeApply(command)

        // With no view attached, the method stops here: the command is left in the queue and
        // afterApply is skipped, so it is delivered when a view attaches.
        if (hasNotView()) return

        // The call reaches each attached view directly; the queued command matters only for views
        // that attach later.
        for (view in views) view.init(model)

        // For AddToEndSingleStrategy this leaves the command queued; for the one-shot strategy
        // used by most other methods, it removes the command once the attached views have run it.
        viewCommands.afterApply(command)
    }

    /**
     * Example: scrollTo(5) with no view attached is queued; the next view to attach scrolls to
     * index 5 and the command is then dropped, so a further attach does not scroll again.
     */
    override fun scrollTo(index: Int) {
        val command = ScrollToCommand(index)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.scrollTo(index)

        viewCommands.afterApply(command)
    }

    override fun applyWallpaper() {
        val command = ApplyWallpaperCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.applyWallpaper()

        viewCommands.afterApply(command)
    }

    override fun showRestartHelp() {
        val command = ShowRestartHelpCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showRestartHelp()

        viewCommands.afterApply(command)
    }

    /**
     * The queued command holds the flow adapter until a view runs it, so an adapter passed while
     * no view is attached is kept referenced until then.
     */
    override fun launchPurchaseFlow(flow: BillingFlowServiceAdapter) {
        val command = LaunchPurchaseFlowCommand(flow)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.launchPurchaseFlow(flow)

        viewCommands.afterApply(command)
    }

    /**
     * The command stores this array reference itself, so changing the array after this call
     * changes what a later-attached view receives.
     */
    override fun requestPermissionsAndDoAction(permissions: Array<String>) {
        val command = RequestPermissionsAndDoActionCommand(permissions)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.requestPermissionsAndDoAction(permissions)

        viewCommands.afterApply(command)
    }

    override fun startMusic() {
        val command = StartMusicCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.startMusic()

        viewCommands.afterApply(command)
    }

    override fun stopMusic() {
        val command = StopMusicCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.stopMusic()

        viewCommands.afterApply(command)
    }

    /**
     * The wallpaper id is captured in the command, so a delayed delivery uses the id given at call
     * time.
     */
    override fun showMusicHelp(wallpaperId: Int) {
        val command = ShowMusicHelpCommand(wallpaperId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showMusicHelp(wallpaperId)

        viewCommands.afterApply(command)
    }

    override fun showPlayListHint() {
        val command = ShowPlayListHintCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showPlayListHint()

        viewCommands.afterApply(command)
    }

    override fun askAddToPlayList() {
        val command = AskAddToPlayListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.askAddToPlayList()

        viewCommands.afterApply(command)
    }

    /**
     * Both ask and dismiss are one-shot, so if both are called while no view is attached, a view
     * attaching later receives them in call order: first asking, then dismissing.
     */
    override fun dismissAskAddToPlayList() {
        val command = DismissAskAddToPlayListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.dismissAskAddToPlayList()

        viewCommands.afterApply(command)
    }

    override fun setResultChanged() {
        val command = SetResultChangedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.setResultChanged()

        viewCommands.afterApply(command)
    }

    override fun showAlreadyAddedToPlayList() {
        val command = ShowAlreadyAddedToPlayListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showAlreadyAddedToPlayList()

        viewCommands.afterApply(command)
    }

    override fun showAddToPlayListSuccess() {
        val command = ShowAddToPlayListSuccessCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showAddToPlayListSuccess()

        viewCommands.afterApply(command)
    }

    override fun showNeedPay() {
        val command = ShowNeedPayCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showNeedPay()

        viewCommands.afterApply(command)
    }

    /**
     * Inherited through AppView; here it is recorded with the by-tag strategy named in
     * ShowProgressCommand rather than the interface default.
     */
    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showProgress(mode)

        viewCommands.afterApply(command)
    }

    /**
     * Builds a command with the same tag as showProgress, so both calls reach the strategy under
     * TAG_PROGRESS.
     */
    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.dismissProgress()

        viewCommands.afterApply(command)
    }

    /**
     * Two showError overloads exist; this one carries a ResponseInfo and is recorded by
     * ShowErrorCommand.
     */
    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(info)

        viewCommands.afterApply(command)
    }

    /**
     * A null message is stored and forwarded unchanged; this method does not check it.
     */
    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) view.showError(message)

        viewCommands.afterApply(command)
    }

    inner class InitCommand internal constructor(@JvmField val model: PreviewsViewModel) :
        ViewCommand<PreviewsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.init(model)
        }
    }

    /**
     * The index is kept as a field and read only when apply runs, which may be on a view that
     * attaches after the call.
     */
    inner class ScrollToCommand internal constructor(@JvmField val index: Int) :
        ViewCommand<PreviewsView>("scrollTo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.scrollTo(index)
        }
    }

    inner class ApplyWallpaperCommand internal constructor() :
        ViewCommand<PreviewsView>("applyWallpaper", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.applyWallpaper()
        }
    }

    inner class ShowRestartHelpCommand internal constructor() :
        ViewCommand<PreviewsView>("showRestartHelp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showRestartHelp()
        }
    }

    /**
     * apply hands the stored adapter to whichever view is being restored or updated.
     */
    inner class LaunchPurchaseFlowCommand internal constructor(@JvmField val flow: BillingFlowServiceAdapter) :
        ViewCommand<PreviewsView>("launchPurchaseFlow", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.launchPurchaseFlow(flow)
        }
    }

    inner class RequestPermissionsAndDoActionCommand internal constructor(@JvmField val permissions: Array<String>) :
        ViewCommand<PreviewsView>("requestPermissionsAndDoAction", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.requestPermissionsAndDoAction(permissions)
        }
    }

    inner class StartMusicCommand internal constructor() :
        ViewCommand<PreviewsView>("startMusic", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.startMusic()
        }
    }

    inner class StopMusicCommand internal constructor() :
        ViewCommand<PreviewsView>("stopMusic", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.stopMusic()
        }
    }

    inner class ShowMusicHelpCommand internal constructor(@JvmField val wallpaperId: Int) :
        ViewCommand<PreviewsView>("showMusicHelp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showMusicHelp(wallpaperId)
        }
    }

    inner class ShowPlayListHintCommand internal constructor() :
        ViewCommand<PreviewsView>("showPlayListHint", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showPlayListHint()
        }
    }

    inner class AskAddToPlayListCommand internal constructor() :
        ViewCommand<PreviewsView>("askAddToPlayList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.askAddToPlayList()
        }
    }

    inner class DismissAskAddToPlayListCommand internal constructor() :
        ViewCommand<PreviewsView>("dismissAskAddToPlayList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.dismissAskAddToPlayList()
        }
    }

    inner class SetResultChangedCommand internal constructor() :
        ViewCommand<PreviewsView>("setResultChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.setResultChanged()
        }
    }

    inner class ShowAlreadyAddedToPlayListCommand internal constructor() :
        ViewCommand<PreviewsView>("showAlreadyAddedToPlayList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showAlreadyAddedToPlayList()
        }
    }

    inner class ShowAddToPlayListSuccessCommand internal constructor() :
        ViewCommand<PreviewsView>("showAddToPlayListSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showAddToPlayListSuccess()
        }
    }

    inner class ShowNeedPayCommand internal constructor() :
        ViewCommand<PreviewsView>("showNeedPay", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showNeedPay()
        }
    }

    /**
     * Tagged TAG_PROGRESS rather than with the method name, and queued by
     * AddToEndSingleByTagStateStrategy, like DismissProgressCommand, which has the same tag.
     */
    inner class ShowProgressCommand internal constructor(@JvmField val mode: ProgressMode) :
        ViewCommand<PreviewsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showProgress(mode)
        }
    }

    /**
     * Shares TAG_PROGRESS with ShowProgressCommand, so the strategy receives show and dismiss
     * under one tag.
     */
    inner class DismissProgressCommand internal constructor() :
        ViewCommand<PreviewsView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.dismissProgress()
        }
    }

    /**
     * Both error commands use the tag showError; the class names differ only because the interface
     * overloads the method.
     */
    inner class ShowErrorCommand internal constructor(@JvmField val info: ResponseInfo<*>) :
        ViewCommand<PreviewsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showError(info)
        }
    }

    /**
     * The trailing 1 in the class name separates the command for the String overload; a null
     * message is kept as null.
     */
    inner class ShowError1Command internal constructor(@JvmField val message: String?) :
        ViewCommand<PreviewsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PreviewsView) {
            view.showError(message)
        }
    }
}
