/*
 * Loads images for the list positions around a given range and reports each result through the
 * constructor callbacks. loadRange widens the range by an offscreen margin, collects each
 * position's settings from imageOptions and, if they differ from the last call, passes them to
 * loadRangeInternal. That function first drops models outside the range, then for each new setting
 * does one of four things: answers at once, joins a pending request for the same url, loads
 * synchronously, or starts an async request. One UI coroutine, loadingJob, awaits the requests in
 * keysToDeferred one after another and delivers each result to every model waiting on it. Calls
 * made while that coroutine runs add requests that the same loop picks up. infoToReset remembers
 * the models that were given an image, so they can be reported out of range later.
 */
package com.briletec.requests.http.imageloader

import com.briletec.requests.http.imageloader.model.DownloadableImage
import com.briletec.requests.http.imageloader.model.ImageLoadSource
import com.briletec.requests.http.imageloader.model.ImageOptions
import com.briletec.requests.http.imageloader.model.ImageRequestData
import com.briletec.requests.http.imageloader.model.IndexedSettings
import com.briletec.requests.http.imageloader.model.ModelInfo
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

/**
 * rangeLoaderId is passed as the listType argument to every callback, so one set of callbacks can
 * serve several loaders.
 */
class ImageRangeLoader(
    var rangeLoaderId: Any = Any(),
    private val scope: CoroutineScope,
    offscreenOffset: Int = OFFSCREEN_OFFSET,
    private val size: () -> Int,
    private val imageOptions: (position: Int) -> Set<ImageOptions>?,
    private val onImageOutOfRange: (info: ModelInfo, listType: Any, actualRange: IntRange) -> Unit,
    private val onImageLoadFinished: (info: ModelInfo, image: DownloadableImage, listType: Any) -> Unit,
    private val onImageLoadStarted: (ModelInfo, Any) -> Unit
) {

    companion object {
        const val OFFSCREEN_OFFSET = 2
    }

    var dispatcher: CoroutineDispatcher? = null
    /**
     * Set when loadingJob's body begins running and cleared when the job completes; while it is
     * true, new work can go straight into the running loop.
     */
    private var jobStarted = false
    private var loadingJob: Job? = null
    private val actualOffscreenOffset = offscreenOffset
    /**
     * Pending async loads keyed by url; one request serves every model in its modelInfos list.
     */
    private val keysToDeferred: HashMap<String, ImageRequestData> = hashMapOf()
    /**
     * Models that received an image and have not yet been reported through onImageOutOfRange.
     */
    private val infoToReset: LinkedList<ModelInfo> = LinkedList()
    /**
     * Settings of the last handled range; used to skip unchanged calls and to compute which
     * settings are new.
     */
    private var oldSettings = listOf<IndexedSettings>()
    /**
     * Collects the urls whose requests were cancelled because no waiting model stayed in range.
     */
    val canceledUrls = mutableListOf<String>()
    val keysToDeferredCopy: Map<String, ImageRequestData>
        get() = keysToDeferred.toMap()
    /**
     * The last range accepted by loadRange, without the offscreen margin.
     */
    private var srcRange: IntRange = IntRange.EMPTY

    fun clearLastRange() {
        srcRange = IntRange.EMPTY
    }

    fun refresh() {
        // Cancels and clears everything without calling onImageOutOfRange. Emptying oldSettings
        // makes the reload request every setting again.
        loadingJob?.cancel()
        keysToDeferred.values.forEach { it.bitmapDeferred.cancel() }
        keysToDeferred.clear()
        infoToReset.clear()
        oldSettings = emptyList()

        reloadLastRange()
    }

    fun release() {
        loadingJob?.cancel()
        keysToDeferred.values.forEach { it.bitmapDeferred.cancel() }
        keysToDeferred.clear()

        // Each model that got an image is told it is out of range; the empty range means no
        // position remains.
        infoToReset.forEach { info -> onImageOutOfRange(info, rangeLoaderId, IntRange.EMPTY) }
        infoToReset.clear()

        oldSettings = emptyList()
    }

    fun loadAll() {
        loadRange(0 until size())
    }

    fun reloadLastRange() {
        // IntRange equality treats every empty range as equal to EMPTY, so any empty range is
        // skipped.
        if (this.srcRange != IntRange.EMPTY) loadRange(this.srcRange)
    }

    fun loadRange(range: IntRange) {
        // Any empty range, such as 5..4, also returns here.
        if (range.first < 0) return
        if (range == IntRange.EMPTY) return

        // Example: range 5..8 with offset 2 and size 10 gives 3..9; the end is clamped to size -
        // 1.
        val correctRange = IntRange(
            max(0, range.first - actualOffscreenOffset),
            min(range.last + actualOffscreenOffset, size() - 1)
        )
        // If size() is 0, the end becomes -1, so 0..-1 is empty and nothing loads.
        if (correctRange.first > correctRange.last) return

        val mutableNewSettings = mutableListOf<IndexedSettings>()
        for (i in correctRange) {
            val imageSettings = imageOptions(i) ?: continue

            imageSettings.forEach { setting ->
                mutableNewSettings.add(IndexedSettings(i, setting))
            }
        }

        // When the settings are unchanged, srcRange is also left at its previous value.
        if (oldSettings == mutableNewSettings) return
        this.srcRange = range

        val currentLoadingJob = loadingJob
        // If the job is already running, its await loop picks up the new requests. If the job is
        // queued but not yet running, the work is queued behind it as a separate UI coroutine.
        if (currentLoadingJob != null && currentLoadingJob.isActive) {
            if (jobStarted) loadRangeInternal(scope, correctRange, mutableNewSettings)
            else scope.launchUI { loadRangeInternal(this, correctRange, mutableNewSettings) }
            return
        }

        loadingJob = scope.launchUI {
            jobStarted = true
            loadRangeInternal(this, correctRange, mutableNewSettings)

            // Await pending requests one by one and deliver each result to all models waiting for it
            while (keysToDeferred.isNotEmpty() && isActive) {
                // Each pass takes whichever key comes first; the finally block removes it, so the
                // loop moves on. It also covers keys added by later loadRange calls during an
                // await.
                val url = keysToDeferred.keys.firstOrNull() ?: break
                val requestData = keysToDeferred[url] ?: continue
                try {
                    val imageWrapper = requestData.bitmapDeferred.await()
                    requestData.modelInfos.forEach { info ->
                        val drawable = imageWrapper.drawable

                        infoToReset.add(info)
                        // Only fresh network results at positions inside the requested range, not
                        // the offscreen margin, are marked for animation.
                        val isAnim = info.index in srcRange && !imageWrapper.isFromCache
                        val loadSrc =
                            if (imageWrapper.isFromCache) ImageLoadSource.CACHE else ImageLoadSource.REQUEST
                        val downloadedImage =
                            DownloadableImage(info.imageId, drawable, url, loadSrc, isAnim)
                        onImageLoadFinished(info, downloadedImage, rangeLoaderId)
                    }
                } catch (ex: CancellationException) {
                    ex.printStackTrace()
                } finally {
                    // The identity check keeps a newer request for the same url that was
                    // registered after this one was cancelled and removed.
                    if (keysToDeferred[url] === requestData) keysToDeferred.remove(url)
                }
            }

        }
        loadingJob?.invokeOnCompletion { jobStarted = false }
    }

    private fun loadRangeInternal(
        scope: CoroutineScope,
        range: IntRange,
        mutableNewSettings: MutableList<IndexedSettings>
    ) {
        resetBitmapsOutOfRange(range, rangeLoaderId)

        val oldSettingsInRange = oldSettings.filter { it.index in range }
        val deltaSettings = mutableListOf<IndexedSettings>()

        // Example: old settings covered 0..4 and the new range is 2..6. Settings at 2..4 are
        // already in oldSettings, so only those for 5 and 6 are loaded.
        if (oldSettingsInRange.isEmpty()) deltaSettings.addAll(mutableNewSettings)
        else mutableNewSettings.forEach { newSetting ->
            if (!oldSettings.contains(newSetting)) deltaSettings.add(newSetting)
        }

        oldSettings = mutableNewSettings

        deltaSettings.forEach { s ->
            val info = s.modelInfo
            val setting = s.setting
            // A blank url is answered at once with a null drawable and no request.
            if (setting.url.isBlank()) {
                onImageLoadFinished(
                    info,
                    DownloadableImage(setting.imageId, null, setting.url, ImageLoadSource.REQUEST),
                    rangeLoaderId
                )
                return@forEach
            }

            val imageSource = setting.imageSource

            @Suppress("ConstantConditionIf")
            when {
                keysToDeferred.containsKey(setting.url) -> {
                    // Joins the pending request, adding the model only if no model with the same
                    // id is already waiting.
                    if (keysToDeferred[setting.url]?.modelInfos?.find { it.id == info.id } == null)
                        keysToDeferred[setting.url]?.modelInfos?.add(s.modelInfo)
                }
                imageSource.canSynchronous(setting.url) -> scope.launchHere {
                    val imageWrapper = imageSource.loadDrawable(setting.url)
                    val drawable = imageWrapper.drawable
                    // A null drawable delivers nothing and the model is not tracked.
                    if (drawable != null) {
                        infoToReset.add(info)
                        val downloadedImage = DownloadableImage(
                            setting.imageId,
                            imageWrapper.drawable,
                            setting.url,
                            ImageLoadSource.SYNC_CACHE,
                            false
                        )
                        onImageLoadFinished(info, downloadedImage, rangeLoaderId)
                    }
                }
                else -> {
                    // Runs on the configured dispatcher, or on Dispatchers.IO when none is set.
                    val deferred = scope.async(dispatcher ?: Dispatchers.IO) {
                        imageSource.loadDrawable(setting.url)
                    }
                    keysToDeferred[setting.url] = ImageRequestData(deferred, mutableListOf(info))
                    onImageLoadStarted(info, rangeLoaderId)
                }
            }
        }
    }

    private fun resetBitmapsOutOfRange(range: IntRange, listType: Any) {
        cancelRequestsOutOfRange(range)
        // The early return skips the iteration when every tracked model is still inside the range.
        if (infoToReset.isEmpty() || infoToReset.all { it.index in range }) return
        val iterator = infoToReset.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (info.index in range) continue
            onImageOutOfRange(info, listType, range)
            iterator.remove()
        }
    }

    private fun cancelRequestsOutOfRange(range: IntRange) {
        if (keysToDeferred.isEmpty()) return

        val requestsIterator = keysToDeferred.entries.iterator()
        while (requestsIterator.hasNext()) {
            val entry = requestsIterator.next()
            if (entry.value.modelInfos.isEmpty()) continue
            // Skips requests whose waiting models all lie inside the range. Example: models at 1
            // and 7 with range 3..9 keep the request for 7 and drop 1.
            if (entry.value.modelInfos.find { modelInfo -> modelInfo.index !in range } == null) continue

            val requestInfoIterator = entry.value.modelInfos.iterator()
            while (requestInfoIterator.hasNext()) {
                if (requestInfoIterator.next().index !in range) requestInfoIterator.remove()
            }
            // The request is cancelled only after every waiting model has left the range.
            if (entry.value.modelInfos.isEmpty()) {
                canceledUrls += entry.key
                entry.value.bitmapDeferred.cancel()
                requestsIterator.remove()
            }
        }
    }
}
