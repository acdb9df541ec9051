/*
 * Keeps a playlist as JSON in a file under the app's external files directory and runs each read
 * or write through a queue, so they run one after another. Each public method hands its work to
 * enqueueTask. On the main dispatcher, enqueueTask starts a job that first waits for every job
 * still queued. The file work itself runs on the IO dispatcher. Adding and deleting each read the
 * whole list, change it and save it all back; the queue stops two such edits from overlapping and
 * losing one.
 */
package com.briletec.liveart.data.datasources.local

import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.Utils
import com.briletec.utils.readTextOrNull
import com.briletec.utils.writeSafe
import java.io.File
import java.io.StringReader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

class PlayListLocalDataSource @Inject constructor() {

    private val gson = Serializer.get<JsonSerializer>()
    private val file = File(Utils.context.getExternalFilesDir(null), "main.playlist")
    private val tasks = mutableListOf<Job>()

    suspend fun get(): List<PlayListElement> {
        return enqueueTask {
            load()
        }
    }

    suspend fun put(model: List<PlayListElement>): Boolean {
        return enqueueTask {
            save(model)
        }
    }

    suspend fun delete(id: Int): Boolean {
        return enqueueTask {
            deleteInternal(id)
        }
    }

    suspend fun add(model: WallpaperModel): Boolean {
        return enqueueTask {
            addInternal(model)
        }
    }

    private suspend fun load(): List<PlayListElement> = withContext(Dispatchers.IO) {
        // A missing file, a null serializer or a null parse result gives an empty list, not an
        // error.
        return@withContext file.readTextOrNull()?.let { text ->
            gson?.read<Array<PlayListElement>>(StringReader(text))?.toList()
        } ?: listOf()
    }

    private suspend fun save(playList: List<PlayListElement>): Boolean = withContext(Dispatchers.IO) {
        // With no serializer the result is false; otherwise it is whatever writeSafe reports.
        return@withContext gson?.write(playList)?.let { text ->
            file.writeSafe(text)
        } ?: false
    }

    private suspend fun addInternal(model: WallpaperModel): Boolean = withContext(Dispatchers.IO) {
        val currentList = load().toMutableList()
        currentList += PlayListElement(model, true)
        return@withContext save(currentList)
    }

    private suspend fun deleteInternal(id: Int): Boolean = withContext(Dispatchers.IO) {
        val currentList = load().toMutableList()
        // Every element with a matching wallpaper id is removed, so duplicates go together; if
        // none match, the file is left unwritten.
        val removed = currentList.removeAll { it.wallpaper.id == id }

        if (!removed) return@withContext false

        return@withContext save(currentList)
    }

    // Runs the block only after all previously queued tasks have finished.
    private suspend fun <T> enqueueTask(block: suspend () -> T): T = withContext(Dispatchers.Main) {
        // The task list is only touched on the main dispatcher, so this snapshot needs no lock.
        val oldTasks = tasks.toList()

        // GlobalScope keeps the job running even if the caller is cancelled, so a started write
        // still finishes.
        val job = GlobalScope.async(Dispatchers.Main, start = CoroutineStart.UNDISPATCHED) {
            oldTasks.joinAll()
            block()
        }

        tasks += job
        return@withContext job.await().apply {
            // The finished job is dropped so the list does not keep growing.
            tasks.remove(job)
        }
    }
}
