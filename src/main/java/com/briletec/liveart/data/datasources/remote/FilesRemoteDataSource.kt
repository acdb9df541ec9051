package com.briletec.liveart.data.datasources.remote

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.http.HttpFileRequest
import com.briletec.utils.ReflectionUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.channelFlow

class FilesRemoteDataSource @Inject constructor() {

    private data class Key(val url: String, val path: String)

    private data class Task(
        val deferred: Deferred<ResponseInfo<Any>>,
        val onProgress: MutableList<(Float) -> Unit>
    )

    private val tasks = mutableMapOf<Key, Task>()

    /**
     * Only an active deferred counts, so a finished or cancelled task still in the map reports
     * false.
     */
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
        if (task?.deferred?.isActive == true) {
            // A joining caller receives progress only from this point on, through the same list
            // the running callback iterates.
            onProgress?.let { task.onProgress.add(it) }
            send(task.deferred.await())
            return@channelFlow
        }

        // Mutable so later callers for the same url and path can append their listeners.
        val progressListeners = listOfNotNull(onProgress).toMutableList()
        val deferred = async(Dispatchers.IO) {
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
                    // Deletes the target so no partially written file is left at that path.
                    targetFile.delete()
                }

                override fun onFinished(request: Request?, response: ResponseInfo<*>) {
                    super.onFinished(request, response)
                    // Clearing the entry lets the next request for this key start a new download.
                    tasks.remove(key)
                }
            }, object : ReflectionUtils.TypeReference<Any>() {}.superType)
        }
        tasks[key] = Task(deferred, progressListeners)

        send(deferred.await())
    }
}
