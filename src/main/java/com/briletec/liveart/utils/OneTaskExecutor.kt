/*
 * Runs at most one tracked coroutine at a time, optionally delayed. Each new request cancels the
 * previous job unless it repeats the same id and delay while that job is still active.
 */
package com.briletec.liveart.utils

import com.briletec.utils.launchUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class OneTaskExecutor(private val scope: CoroutineScope) {
    private var id: String? = null
    private var job: Job? = null
    private var startDelay: Long? = null

    fun doTask(id: String?, block: suspend () -> Unit) {
        doTask(id, 0, block)
    }

    fun doTask(id: String?, startDelay: Long, block: suspend () -> Unit) {
        // A repeated id and delay is ignored while the earlier job still runs.
        if (id == this.id && startDelay == this.startDelay && job?.isActive == true) {
            return
        }

        this.id = id
        this.startDelay = startDelay

        // The old job is cancelled before launching, so two blocks never run from this executor
        // together.
        cancel()
        job = scope.launchUI {
            // A zero or negative delay starts the block without waiting.
            if (startDelay > 0) {
                delay(startDelay)
            }
            block()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
