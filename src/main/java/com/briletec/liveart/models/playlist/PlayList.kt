/*
 * Keeps a wallpaper playlist as JSON in "main.playlist" under the app's external files folder, and
 * rotates the applied wallpaper on a fixed period. Public enqueue methods send each load, add,
 * delete, toggle or save through enqueueTask, so they run one at a time on Main, while the private
 * versions do the file work on IO. start and continueIfNeeded read the list, then use Source to
 * apply wallpapers and to track the enabled flag and timestamps. continueIfNeeded waits for any
 * running start first, and lists with fewer than two elements turn the playlist off.
 */
package com.briletec.liveart.models.playlist

import com.briletec.liveart.models.WallpaperModel
import com.briletec.liveart.utils.AppUtils
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import com.briletec.utils.readTextOrNull
import com.briletec.utils.writeSafe
import java.io.File
import java.io.StringReader
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

class PlayList(val source: Source) {

    /**
     * Supplies the wallpaper side: apply returns false when applying fails, and the three
     * properties hold the persisted playlist settings.
     */
    interface Source {

        fun apply(model: WallpaperModel): Boolean

        fun isApplied(wallpaperId: Int): Boolean

        var playListEnabled: Boolean

        /**
         * Milliseconds, since it is compared against differences of System.currentTimeMillis().
         */
        var playListPeriod: Long

        var lastAppliedTime: Long
    }

    /**
     * Stored on the companion, so overlapping start or continue calls from any PlayList instance
     * share the one in flight.
     */
    companion object {
        private var startDeferred: Deferred<Boolean>? = null
        private var jumpDeferred: Deferred<Boolean>? = null
    }

    private val gson = Serializer.get(JsonSerializer::class) as JsonSerializer?
    private val file = File(Utils.context.getExternalFilesDir(null), "main.playlist")
    private val tasks: MutableList<Job> = mutableListOf()

    /* LOADERS */

    suspend fun enqueueLoad() = enqueueTask {
        return@enqueueTask load()
    }

    private suspend fun load() = withContext(Dispatchers.IO) {
        // A missing file, or no JSON serializer, gives an empty list.
        val playList: List<PlayListElement> = file.readTextOrNull()
                ?.let { gson?.read(StringReader(it), object : ReflectionUtils.TypeReference<Array<PlayListElement>>(){}.superType) as Array<PlayListElement>? }
                ?.toList() ?: listOf()
        if (!canEnabled(playList.size) && source.playListEnabled)
            source.playListEnabled = false
        return@withContext playList
    }


    /* ADDERS */

    suspend fun enqueueAdd(model: WallpaperModel) = enqueueTask {
        return@enqueueTask add(model)
    }

    private suspend fun add(model: WallpaperModel) = withContext(Dispatchers.IO) {
        val playList: MutableList<PlayListElement> = load().toMutableList()
        // The layer images are stored first; if that fails the playlist file is left untouched.
        if (!model.saveLayersImagesFromCache())
            return@withContext false
        playList.add(PlayListElement(model, true))
        return@withContext save(playList)
    }


    /* DELETERS */

    suspend fun enqueueDelete(id: Int) = enqueueTask {
        // The switch happens before removal, while the deleted wallpaper can still be found in the
        // list as the applied one.
        if (source.isApplied(id))
            jumpToNext()
        return@enqueueTask delete(id)
    }

    private suspend fun delete(id: Int) = withContext(Dispatchers.IO) {
        val playList: MutableList<PlayListElement> = load().toMutableList()
        // An id that matches nothing returns false and skips writing the file.
        if (!playList.removeAll { it.wallpaper.id == id })
            return@withContext false
        return@withContext save(playList)
    }

    /**
     * Calls load directly because it runs inside a queued task; going through enqueueLoad there
     * would wait on that same task.
     */
    private suspend fun jumpToNext(): Boolean {
        if (!source.playListEnabled)
            return false
        val playList: List<PlayListElement> = load().filter { it.enabled }
        if (playList.isEmpty())
            return false
        // Indexes count only enabled elements, so the next wallpaper skips disabled ones.
        val appliedIndex = playList.indexOfFirst { source.isApplied(it.wallpaper.id) }
        if (appliedIndex == -1) {
            source.playListEnabled = false
            return false
        }
        val newIndex = jumpIndex(appliedIndex, 1, playList)
        if (!source.apply(playList[newIndex].wallpaper)) {
            source.playListEnabled = false
            return false
        }
        source.lastAppliedTime = System.currentTimeMillis()
        return true
    }


    /* MODIFIERS */

    suspend fun enqueueChangeEnabled(id: Int, enabled: Boolean) = enqueueTask {
        return@enqueueTask changeEnabled(id, enabled)
    }

    private suspend fun changeEnabled(id: Int, enabled: Boolean) = withContext(Dispatchers.IO) {
        val playList: MutableList<PlayListElement> = load().toMutableList()
        val element = playList.firstOrNull { it.wallpaper.id == id } ?: return@withContext false
        element.enabled = enabled
        if (!enabled && source.isApplied(id))
            jumpToNext()
        return@withContext save(playList)
    }


    /* SAVERS */

    suspend fun enqueueSave(playList: List<PlayListElement>) = enqueueTask {
        return@enqueueTask save(playList)
    }

    private suspend fun save(playList: List<PlayListElement>) = withContext(Dispatchers.IO) {
        val result: Boolean = gson?.write(playList)?.let { file.writeSafe(it) } ?: false
        // canEnabled counts every element, disabled ones included.
        if (result && !canEnabled(playList.size)) {
            source.playListEnabled = false
        }
        return@withContext result
    }


    /* START */

    suspend fun start(): Boolean {
        // A start still running is joined rather than repeated.
        startDeferred?.let {
            if (it.isActive)
                return it.await()
        }
        val deferred = GlobalScope.async(Dispatchers.Main) {
            if (!source.playListEnabled)
                return@async false
            val playList: MutableList<PlayListElement> = enqueueLoad().filter { it.enabled }.toMutableList()
            if (playList.isEmpty())
                return@async false
            val appliedIndex = playList.indexOfFirst{ source.isApplied(it.wallpaper.id) }
            // When none of the enabled wallpapers is applied, the first enabled one is applied;
            // otherwise the current one stays and only the timer restarts.
            if (appliedIndex == -1) {
                if (!source.apply(playList.first().wallpaper))
                    return@async false
            }
            source.lastAppliedTime = System.currentTimeMillis()
            AppUtils.logEvent("startPlayList")
            return@async true
        }
        startDeferred = deferred
        return deferred.await()
    }

    /* CONTINUE */

    suspend fun continueIfNeeded(): Boolean {
        startDeferred?.join()
        jumpDeferred?.let {
            if (it.isActive)
                return it.await()
        }
        val deferred = GlobalScope.async(Dispatchers.Main) {
            if (!source.playListEnabled)
                return@async false
            val pastTime = pastTime
            if (pastTime < source.playListPeriod)
                return@async false
            val playList: MutableList<PlayListElement> = enqueueLoad().filter { it.enabled }.toMutableList()
            if (playList.isEmpty())
                return@async false
            val appliedIndex = playList.indexOfFirst { source.isApplied(it.wallpaper.id) }
            if (appliedIndex == -1) {
                source.playListEnabled = false
                return@async false
            }
            // Example: period 60000, pastTime 150000, four elements gives skipCount 2 and diff
            // 30000. The wallpaper moves two places, and lastAppliedTime is set 30 s back, so the
            // next change stays on schedule.
            val skipCount = (pastTime / source.playListPeriod % playList.size).toInt()
            val diff = pastTime % source.playListPeriod
            if (skipCount > 0) {
                val newIndex = jumpIndex(appliedIndex, skipCount, playList)
                if (!source.apply(playList[newIndex].wallpaper)) {
                    source.playListEnabled = false
                    return@async false
                }
            }
            source.lastAppliedTime = System.currentTimeMillis() - diff
            return@async true
        }
        jumpDeferred = deferred
        return deferred.await()
    }


    /* UTILS */

    internal fun jumpIndex(appliedIndex: Int, jumpCount: Int, items: List<PlayListElement>): Int {
        // Both inputs are below items.size, so the sum is below 2*size and the wrapped value is a
        // valid index. Example: size 3, applied 2, jump 2 gives 4, which becomes |3-4| = 1.
        var newIndex = appliedIndex + jumpCount
        if (newIndex > items.indices.last) {
            newIndex = items.size - newIndex
            newIndex = Math.abs(newIndex)
        }
        return newIndex
    }

    /**
     * Rotation needs at least two elements.
     */
    fun canEnabled(playListCount: Int) = playListCount >= 2

    private suspend fun <T>enqueueTask(block: suspend () -> T): T {
        return withContext(Dispatchers.Main) {
            val oldTasks = tasks.toList()
            // UNDISPATCHED runs the new task at once, up to its wait on older tasks. It is added
            // to tasks before enqueueTask can be entered again, and the list is only touched on
            // Main.
            val task = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
                oldTasks.joinAll()
                return@async block()
            }.also { tasks.add(it) }
            return@withContext task.await().also { tasks.remove(task) }
        }
    }

    /**
     * Example: period 60000 and pastTime 150000 give 60000 - 30000 = 30000 ms left.
     */
    val timeToChangingRemain get() = (source.playListPeriod - pastTime % source.playListPeriod).coerceAtLeast(0)

    internal val pastTime get() = System.currentTimeMillis() - source.lastAppliedTime

    /**
     * Restarts the current period without changing the wallpaper.
     */
    fun refreshTimer() {
        source.lastAppliedTime = System.currentTimeMillis()
    }
}
