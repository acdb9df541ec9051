/*
 * startTask drives each load: it sizes and configures the current request from the view's
 * settings, serves it from the shared bitmap cache when allowed, and otherwise runs it on the IO
 * dispatcher and awaits the bitmap. The running job is kept in deferred so cancelCurrentTask can
 * stop it. Detaching records whether that stopped a load, and the next attach posts reloadRunnable
 * to retry it.
 */
package com.briletec.requests.ui

import android.graphics.Bitmap
import android.view.View

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.controls.ImageViewEx
import com.briletec.utils.CacheManager
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.briletec.utils.set

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * Loads images into an [ImageViewEx], using the bitmap cache and reloading
 * an interrupted load when the view is attached again.
 */
class ImageLoader(val imageView: ImageViewEx) {
    /**
     * Set for each network load and cleared only by cancelCurrentTask.
     */
    private var deferred: Deferred<Bitmap?>? = null
    private val reloadRunnable: Runnable = Runnable {
            request?.run {
                setImage(imageView, this, loadCallback ?: defaultCallback)
            }
       }
    /**
     * True only between a detach that cancelled a running load and the next attach.
     */
    private var reloadImage = false
    var request: HttpImageRequest? = null
    var loadCallback: RequestCallback? = null
    var showHolderAfterSetImage = true

    init {
        imageView.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if(reloadImage) {
                    v.post(reloadRunnable)
                    reloadImage = false
                }
            }
            override fun onViewDetachedFromWindow(v: View) {
                reloadImage = cancelCurrentTask()
                showHolderAfterSetImage = true
            }
        })
    }

    private val defaultCallback = object : RequestCallback {
        override fun onProgress(request: Request?, progress: Float) = imageView.updateProgress(progress)
    }

    /**
     * Does nothing when request is null; any earlier load is cancelled first, so only one deferred
     * is tracked at a time.
     */
    fun startTask(): Job = launchHere(GlobalScope) {
        val request = this@ImageLoader.request ?: return@launchHere
        cancelCurrentTask()
        // Uses the laid-out size only, so a view with zero width or height leaves the request
        // unsized.
        if (imageView.autoSize && !request.isScaled && imageView.width > 0 && imageView.height > 0)
            request.setSize(imageView.width, imageView.height)

        var cachePeriod = 0L
        // Bit 0x10 of cacheMode converts the view's cachePeriod from days to milliseconds, e.g. 2
        // days gives 2*24*60*60*1000 = 172800000.
        if (imageView.cacheMode and 0x00000010 > 0)
            cachePeriod = imageView.cachePeriod * 24 * 60 * 60 * 1000L /// days to milli sec
        // The view's period applies only when the request has none of its own.
        if (request.cachePeriod <= 0 && cachePeriod > 0) {
            request.cachingMode = Cache.STATIC
            request.cachePeriod = cachePeriod
        }

        if (imageView.progressType == 2)
            request.progressMode = 2

        // A cache hit returns before startProgress, so no progress is shown for it.
        if (fromCache(request.cacheKey)) return@launchHere
        imageView.startProgress()

        deferred = GlobalScope.async(Dispatchers.IO) {
            val callback = loadCallback ?: defaultCallback
            request.call(callback, object : ReflectionUtils.TypeReference<Bitmap?>() {}.superType)
                .data as Bitmap?
        }

        // Checked before the await, so it reflects the cache before this result is stored.
        val isNew = !CacheManager.containsKey(request.cacheKey)
        val result = deferred?.await()

        // A null bitmap only stops progress; nothing is cached.
        if (result != null) {
            toCache(request.cacheKey, result)
            imageView.setImageBitmap(result, isNew)
        } else
            imageView.stopProgress()
    }

    fun cancelCurrentTask(): Boolean {
        reloadImage = false
        imageView.removeCallbacks(reloadRunnable)
        deferred?.cancel()
        // True only when a load was still running; a finished or absent deferred yields false, so
        // no reload is scheduled.
        val cancelled = deferred?.isCancelled ?: false
        deferred = null
        return cancelled
    }

    private fun fromCache(cacheKey: String): Boolean {
        val cache = CacheManager.bitmapCache.get(cacheKey)?.data as? Bitmap
        // Bit 0x20 gates both this read and the write in toCache.
        if (imageView.cacheMode and 0x00000020 > 0 && cache != null) {
            // run on the nullable loadCallback still executes, so defaultCallback receives the
            // events when none is set.
            loadCallback.run { (loadCallback ?: defaultCallback).onStart(null) }
            imageView.setImageBitmap(cache, false)

            loadCallback.run {
                // A synthetic 200 response wraps the cached bitmap so listeners get the same
                // finish and success calls as after a network load.
                val responseInfo = ResponseInfo<Bitmap>(200, cache)
                (loadCallback ?: defaultCallback).onFinished(null, responseInfo)
                (loadCallback ?: defaultCallback).onSuccess(null, responseInfo)
            }

            return true
        }
        return false
    }

    private fun toCache(cacheKey: String, bitmap: Bitmap) {
        if (imageView.cacheMode and 0x00000020 > 0)
            CacheManager.bitmapCache[cacheKey] = bitmap
    }
}
