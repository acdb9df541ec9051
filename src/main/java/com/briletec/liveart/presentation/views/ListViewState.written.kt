package com.briletec.liveart.presentation.views

import com.briletec.liveart.presentation.models.ListViewModel
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy view state of ListView: each call is recorded for views that attach later, then forwarded to
 * the views attached now.
 */
class `ListView$$State` : MvpViewState<ListView>(), ListView {
    override fun init(model: ListViewModel) {
        val command = InitCommand(model)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.init(model)
        }
        viewCommands.afterApply(command)
    }

    override fun showPreview(id: Int) {
        val command = ShowPreviewCommand(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showPreview(id)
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

    inner class InitCommand(val model: ListViewModel) : ViewCommand<ListView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ListView) {
            view.init(model)
        }
    }

    inner class ShowPreviewCommand(val id: Int) : ViewCommand<ListView>("showPreview", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ListView) {
            view.showPreview(id)
        }
    }

    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ListView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand : ViewCommand<ListView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: ListView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) : ViewCommand<ListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ListView) {
            view.showError(response)
        }
    }

    inner class ShowError1Command(val message: String?) : ViewCommand<ListView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ListView) {
            view.showError(message)
        }
    }
}
