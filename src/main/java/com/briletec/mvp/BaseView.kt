/*
 * Gives activities, fragments and views default progress and error handling. Progress looks for a
 * ProgressView in the screen's view tree, and errors go to a snackbar on the hosting activity;
 * either does nothing when no target is found.
 */
package com.briletec.mvp

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.controls.ProgressView
import com.briletec.ui.utils.findView
import com.briletec.ui.utils.showSnackbar
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * A screen that shows progress and errors. By default an activity or fragment view shows progress
 * in the ProgressView of its layout and errors in a snackbar; progress commands share the tag
 * TAG_PROGRESS, so only the latest of them is replayed.
 */
interface BaseView : MvpView {

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = TAG_PROGRESS)
    fun showProgress(mode: ProgressMode) {
        progressView()?.show(mode)
    }

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = TAG_PROGRESS)
    fun dismissProgress() {
        progressView()?.dismiss()
    }

    /**
     * Shown once and not replayed when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(response: ResponseInfo<*>) {
        // Goes through the String overload, so overriding that one changes both.
        showError(response.errorString)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String?) {
        (this as? Activity ?: (this as? Fragment)?.activity)?.showSnackbar(message)
    }

    private fun progressView(): ProgressView? {
        // The root is tried in order: an activity's decor view, a fragment's view, the view
        // itself. A fragment without a view gives null, and progress does nothing.
        val root: View? = (this as? Activity)?.window?.decorView ?: (this as? Fragment)?.view ?: this as? View
        // Takes the first ProgressView findView meets; with none, show and dismiss do nothing.
        return root?.findView { it is ProgressView } as? ProgressView
    }

    companion object {
        const val TAG_PROGRESS = "TAG_PROGRESS"
    }
}
