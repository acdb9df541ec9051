/*
 * Lets overlapping jobs and flows share one progress indicator by counting them. The first to
 * start shows it and the last to stop dismisses it, both through viewState, so Moxy replays the
 * latest state to a reattached view.
 */
package com.briletec.mvp

import com.briletec.ui.controls.ProgressMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import moxy.MvpPresenter
import moxy.presenterScope

/**
 * A presenter that shows its view's progress while jobs and flows run: the progress shows while
 * at least one runs (in the mode of the first) and is dismissed when the last ends.
 */
abstract class BasePresenter<V : BaseView> : MvpPresenter<V>() {

    /**
     * Count of running jobs and collections that show progress. showProgress fires on the step
     * from 0 to 1, dismissProgress on the step from 1 to 0.
     */
    private var progressCount = 0

    /** Whether the presenter holds content to show; presenters that load it say when. */
    open val hasContent: Boolean get() = false

    /**
     * Shows progress while job runs; with an actionDelay (ms) only if it is still running then,
     * so quick jobs never flash it.
     */
    fun withProgress(job: Job, mode: ProgressMode = ProgressMode.LOADING, actionDelay: Long = 0): Job {
        presenterScope.launch {
            // With actionDelay 300, a job done in 100 ms is completed by the check and no progress
            // shows; a job taking a second shows it from 300 ms on.
            if (actionDelay > 0) withTimeoutOrNull(actionDelay) { job.join() }
            if (job.isCompleted) return@launch
            startProgress(mode)
            try {
                job.join()
            } finally {
                stopProgress()
            }
        }
        return job
    }

    /**
     * No delay can be given here, so progress shows at once.
     */
    fun Job.withProgress(mode: ProgressMode = ProgressMode.LOADING): Job = withProgress(this, mode)

    /**
     * Shows progress from the start of the collection until the flow completes or is cancelled.
     */
    fun <T> Flow<T>.withProgress(mode: ProgressMode = ProgressMode.LOADING): Flow<T> =
        onStart { startProgress(mode) }.onCompletion { stopProgress() }

    private fun startProgress(mode: ProgressMode) {
        // Only the first start shows the indicator, in its mode; later modes are ignored while it
        // shows.
        if (progressCount++ == 0) viewState.showProgress(mode)
    }

    private fun stopProgress() {
        if (--progressCount == 0) viewState.dismissProgress()
    }
}
