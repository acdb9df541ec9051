/*
 * Shares one HTTP download among all concurrent callers that ask for the same URL and target path,
 * and gives each caller the result through a flow along with its own progress callbacks. The tasks
 * map holds the shared Deferred and the listener list for each key. The request's finish callback
 * removes the entry. Each caller counts itself in with join and out with leave inside await. A
 * failed request deletes the target file.
 */
package com.briletec.liveart.data.datasources.remote

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.http.HttpFileRequest
import com.briletec.utils.ReflectionUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.channelFlow

class FilesRemoteDataSource @Inject constructor() {

    /**
     * Two calls share a download only when both the URL and the target path are equal.
     */
    private data class Key(val url: String, val path: String)

    private data class Task(
        val deferred: Deferred<ResponseInfo<Any>>,
        val onProgress: MutableList<(Float) -> Unit>
    ) {
        // Callers waiting for the download; the last one to stop waiting cancels it.
        private var waiters = 0

        @Synchronized
        fun join() = deferred.isActive.also { if (it) waiters++ }

        @Synchronized
        fun leave() {
            // Example: two callers joined, so waiters is 2; the first leave makes it 1, and the
            // second makes it 0 and cancels. Cancelling a deferred that has already completed has
            // no effect.
            if (--waiters == 0) deferred.cancel()
        }
    }

    private val tasks = ConcurrentHashMap<Key, Task>()

    /**
     * SupervisorJob keeps one failed download from cancelling the other downloads in this scope.
     */
    private val downloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun isDownloadInProgress(url: String, targetFile: File): Boolean {
        val key = Key(url, targetFile.path)
        return tasks[key]?.deferred?.isActive == true
    }

    fun downloadImage(
        url: String,
        targetFile: File,
        onProgress: ((progress: Float) -> Unit)?
    ) = channelFlow {
        val key = Key(url, targetFile.path)
        val task = tasks[key]
        // Join an already running download of the same file instead of starting a new one
        if (task?.join() == true) {
            // The listener is added after joining, so progress reported before this point never
            // reaches it.
            onProgress?.let { task.onProgress.add(it) }
            send(task.await(onProgress))
            return@channelFlow
        }

        // CopyOnWriteArrayList lets callers add and remove listeners while the request callback
        // iterates over them.
        val progressListeners: MutableList<(Float) -> Unit> =
            CopyOnWriteArrayList(listOfNotNull(onProgress))
        val deferred = downloadScope.async {
            HttpFileRequest(url).apply {
                file = targetFile
                progressMode = 2
            }.call(object : RequestCallback {
                override fun onProgress(request: Request?, progress: Float) {
                    super.onProgress(request, progress)
                    progressListeners.forEach { it.invoke(progress) }
                }

                override fun onError(response: ResponseInfo<*>) {
                    super.onError(response)
                    // A failed request leaves no file at the target path.
                    targetFile.delete()
                }

                override fun onFinished(request: Request?, response: ResponseInfo<*>) {
                    super.onFinished(request, response)
                    // Dropping the entry on finish lets the next call for this key start a new
                    // download.
                    tasks.remove(key)
                }
            }, object : ReflectionUtils.TypeReference<Any>() {}.superType)
        }
        // The creator counts itself as a waiter before the task is published, so a caller that
        // joins and leaves right away cannot bring the count to zero and cancel the download.
        val newTask = Task(deferred, progressListeners).also { it.join() }
        tasks[key] = newTask

        send(newTask.await(onProgress))
    }

    /**
     * Waits for the download as one of its callers. A caller that stops waiting, also by being
     * cancelled, drops its progress listener; the last one cancels a download still running.
     */
    private suspend fun Task.await(listener: ((Float) -> Unit)?): ResponseInfo<Any> = try {
        deferred.await()
    } finally {
        listener?.let { onProgress.remove(it) }
        leave()
    }
}
