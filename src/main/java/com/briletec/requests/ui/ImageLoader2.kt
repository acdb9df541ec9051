/*
 * Binds an AppCompatImageView to an HttpImageRequest: it shows a placeholder, runs the request in
 * the hosting activity's lifecycle scope, then transforms, tints and displays the bitmap, with an
 * optional cross-fade. startLoadAsync copies the loader's cache, progress and size settings into
 * the request, cancels the previous job and launches either a smart or a simple load.
 * processRequest picks the dispatcher and decides from the response code and the animMode bit
 * flags whether to animate, then hands off to processResult, which swaps the drawables. An
 * attach-state listener stops work on detach, remembering whether a load was still running so it
 * restarts on reattach. hasImage records whether the view shows a loaded bitmap rather than a
 * holder.
 */
package com.briletec.requests.ui

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.briletec.requests.Request
import com.briletec.requests.Response
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.controls.ImageTransformation
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.drawables.SmoothTransitionDrawable
import com.briletec.ui.utils.awaitPost
import com.briletec.ui.utils.tint
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class ImageLoader2(val imageView: AppCompatImageView) {

    /**
     * Null when the context does not resolve to an activity; launchUI is then never called,
     * imageJob stays null and no load runs.
     */
    private val lifecycleScope: LifecycleCoroutineScope?
        get() = imageView.context.asActivity()?.lifecycleScope

    private var needReloadAfterAttach = false

    /**
     * The cross-fade in progress, if any. Its doOnEnd installs the final drawable, so every path
     * clears doOnEnd before stop() to keep a superseded fade from overwriting a newer image.
     */
    private var transition: SmoothTransitionDrawable? = null

    init {
        imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            override fun onViewDetachedFromWindow(v: View) {
                // Only a load that was still active when the view left the window is restarted by
                // onViewAttachedToWindow.
                needReloadAfterAttach = imageJob?.isActive ?: false
                preRequest = null
                imageJob?.cancel()
                // A fade cut short by detaching runs its end action, so the view is left holding
                // the plain tinted bitmap instead of the transition drawable.
                if (transition?.isRunning == true)
                    transition?.doOnEnd?.invoke()
                transition?.doOnEnd = null
                transition?.stop()
                imageJob = null
                hasImage = false
                request = request?.copy()
            }

            override fun onViewAttachedToWindow(v: View) {
                if (needReloadAfterAttach)
                    startLoadAsync()
            }

        })
    }

    var request: HttpImageRequest? = null

    /**
     * The request the current job launched. startLoadAsync compares its cacheKey to skip
     * relaunching an identical load; cancelLoad and detach clear it.
     */
    internal var preRequest: HttpImageRequest? = null

    private var imageJob: Job? = null

    var placeHolder: Drawable? = null
    var errorHolder: Drawable? = null
    var callback : RequestCallback? = null
    var placeHolderScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    var errorHolderScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    var autoSize = false

    var cachingMode: Cache = Cache.NONE
    /**
     * 315360000000 ms is 3650 days. It is copied into the request only when the request has no
     * positive cachePeriod of its own.
     */
    var cachePeriodMillis: Long = 315360000000
    var cacheDynamic = false
    var cacheInMemory = true

    var animDuration = 200

    var progressMode: IndicatorMode = IndicatorMode.NONE

    var transformations: List<ImageTransformation> = listOf()

    /**
     * Bit set built from the AnimMode constants, for example ANIM_AFTER_LOAD or ANIM_AFTER_LRU.
     */
    var animMode = ANIM_AFTER_LOAD

    var hasImage = false

    var cacheSmart = false

    @ColorInt
    var imageTint: Int? = null

    /**
     * Used when no callback is set. It drives a ProgressDrawable placeholder and ignores progress
     * from any request other than the current one. Fractional progress is scaled to percent, so
     * 0.42 becomes 42.
     */
    private val defaultCallback = object : RequestCallback {
        override fun onProgress(request: Request?, progress: Float) {
            if (request != this@ImageLoader2.request) return
            (imageView.drawable as? ProgressDrawable)?.stop()
            (imageView.drawable as? ProgressDrawable)?.progress = progress * 100f
        }
    }

    private val actualCallback get() = callback ?: defaultCallback

    fun startLoadAsync() {
        transition?.doOnEnd = null
        transition?.stop()

        // True when the size was set right away or none is needed; false means the coroutine must
        // wait for layout first.
        var autoreturn = false

        request?.let {
            setupCacheMode(it)
            setupProgressMode(it)
            autoreturn = trySetupAutoSize(it)
        }

        // When a job is running, the size is already settled and the cache key matches the
        // launched request, the running load is kept.
        if (imageJob?.isActive == true && autoreturn && preRequest?.cacheKey == request?.cacheKey) return
        cancelLoad()
        // Skipped while a loaded image is showing, so a reload fades from the old bitmap.
        // cancelLoad may already have reset it through breakImage when detached or when request is
        // null.
        if (!hasImage) placeHolder?.let { applyPlaceHolder(it) }

        // With no request, only the placeholder is shown.
        val request = request ?: return
        imageJob = lifecycleScope?.launchUI {
            if (!autoreturn) setupAutoSize(request)
            preRequest = request
            if (cacheSmart) smartLoad(request) else simpleLoad(request)
        }
    }

    /**
     * Returns whether a job was active when it was cancelled. While attached with a request, the
     * current drawable stays; otherwise the view falls back to the placeholder.
     */
    fun cancelLoad(): Boolean {
        preRequest = null

        transition?.doOnEnd = null
        transition?.stop()

        if (ViewCompat.isAttachedToWindow(imageView) && request != null)
            needReloadAfterAttach = false
        else breakImage()

        return (imageJob?.isActive == true).also {
            imageJob?.cancel()
            imageJob = null
        }
    }

    /**
     * Displays a caller-supplied bitmap through the same transform, tint and animation path. The
     * error holder is never used here.
     */
    fun changeBitmap(bitmap: Bitmap, needAnim: Boolean = false) {
        cancelLoad()
        imageJob = lifecycleScope?.launchHere {
            processResult(bitmap, needAnim, false)
        }
    }

    private fun breakImage() {
        hasImage = false
        applyPlaceHolder()
    }

    private fun applyPlaceHolder(holder: Drawable? = null) {
        val placeHolder = holder ?: placeHolder

        imageView.scaleType = placeHolderScaleType
        imageView.setImageDrawable(placeHolder)
        (placeHolder as? Animatable)?.start()
    }

    /**
     * The smartCopy result is processed first without the error holder, so its failure shows
     * nothing; the full request then replaces it or shows the error.
     */
    internal suspend fun smartLoad(request: HttpImageRequest) {
        processRequest(request.smartCopy() as? HttpImageRequest, false)
        processRequest(request, true)
    }

    internal suspend fun simpleLoad(request: HttpImageRequest) {
        processRequest(request, true)
    }

    private suspend fun processRequest(request: HttpImageRequest?, useErrorHolder: Boolean) {
        if (request == null) return

        // Requests that can run synchronously stay on the launching dispatcher; all others run on
        // IO.
        val response = if (request.canSynchronous) {
            request.processRequestCall(this)
        } else {
            withContext(Dispatchers.IO) { request.processRequestCall(this@ImageLoader2) }
        }

        // With animMode 5 (LOAD plus LRU), both network and cache responses animate. With animMode
        // 2 (FILE), a cache response animates only when the request is not synchronous.
        val needAnim =
            (response.code != Response.CODE_CACHE && (animMode and ANIM_AFTER_LOAD) > 0) ||
                    (response.code == Response.CODE_CACHE && (animMode and ANIM_AFTER_FILE) > 0 && !request.canSynchronous) ||
                    (response.code == Response.CODE_CACHE && (animMode and ANIM_AFTER_LRU) > 0)

        // A CODE_NOT_MODIFIED response never brings up the error holder, so the current drawable
        // is left as it was.
        processResult(response.data, needAnim, useErrorHolder && response.code != Request.CODE_NOT_MODIFIED)
    }

    private suspend fun HttpImageRequest.processRequestCall(
        loader: ImageLoader2
    ): ResponseInfo<Bitmap> = call(loader.actualCallback, object : ReflectionUtils.TypeReference<Bitmap>() {}.superType)

    /**
     * A null result, from a missing bitmap or a failed transformation, shows the error holder only
     * when it is allowed and set; otherwise the view is left unchanged.
     */
    private suspend fun processResult(bitmap: Bitmap?, needAnim: Boolean, useErrorHolder: Boolean) {

        (placeHolder as? Animatable)?.stop()

        val transformed = bitmap
            ?.let { if (transformations.isNotEmpty()) applyTransformations(it) else bitmap }

        if (transformed != null) {
            val hadImage = hasImage
            // The fade starts from the shown bitmap or the placeholder, with an empty
            // ColorDrawable when neither exists, each with its matching scale type.
            val oldDrawable = if (hadImage) imageView.drawable else placeHolder

            hasImage = true
            transition?.doOnEnd = null
            transition?.stop()

            if (!needAnim || animDuration <= 0) {
                imageView.scaleType = imageScaleType
                imageView.setImageDrawable(withTint(transformed))
            } else {
                transition = SmoothTransitionDrawable(
                    oldDrawable ?: ColorDrawable(),
                    if (hadImage) imageScaleType else placeHolderScaleType,
                    withTint(transformed),
                    imageScaleType,
                    animDuration.toLong()
                )

                imageView.setImageDrawable(transition)

                // After the fade, the transition drawable is replaced by a plain tinted bitmap so
                // it no longer stays in the view.
                transition?.doOnEnd = {
                    imageView.scaleType = imageScaleType
                    imageView.setImageDrawable(withTint(transformed))
                }
                transition?.start()
            }
        } else if (useErrorHolder && errorHolder != null) {
            hasImage = false
            imageView.scaleType = errorHolderScaleType
            errorHolder?.let { imageView.setImageDrawable(it) }
        }
    }

    private fun withTint(bitmap: Bitmap): Drawable {
        var drawable = BitmapDrawable(imageView.resources, bitmap) as Drawable
        // If tint returns null, the untinted drawable is kept.
        imageTint?.let { drawable = drawable.tint(it) ?: drawable }
        return drawable
    }

    /**
     * Waits one post when the view is unmeasured; if the width or height is still zero, the
     * request stays unsized.
     */
    internal suspend fun setupAutoSize(request: HttpImageRequest) {
        if (autoSize && !request.isScaled) {
            if (imageView.width <= 0 || imageView.height <= 0)
                imageView.awaitPost()
            if (imageView.width > 0 && imageView.height > 0)
                request.setSize(imageView.width, imageView.height)
        }
    }

    /**
     * Returns false only when auto-sizing is needed but the view has no size yet.
     */
    private fun trySetupAutoSize(request: HttpImageRequest): Boolean {
        if (autoSize && !request.isScaled) {
            if (imageView.width > 0 && imageView.height > 0) {
                request.setSize(imageView.width, imageView.height)
            } else return false
        }
        return true
    }

    private fun setupCacheMode(request: HttpImageRequest) {
        if (request.cachePeriod <= 0 && cachePeriodMillis > 0) {
            request.cachingMode = cachingMode
            request.cachePeriod = cachePeriodMillis
            request.isDynamic = cacheDynamic
        }
    }

    private fun setupProgressMode(request: HttpImageRequest) {
        if (progressMode == IndicatorMode.PERCENT)
            request.progressMode = 2
    }

    /**
     * Each transformation runs on Default. Intermediate bitmaps are recycled when replaced, and
     * the source is recycled only when cacheInMemory is false. Example: source S goes through A to
     * B, so A is recycled and S is recycled only without memory caching. A recycled result throws
     * and yields null, which counts as failure, while cancellation is rethrown.
     */
    private suspend fun applyTransformations(source: Bitmap) = try {
            var bitmap = source

            transformations.forEach { transformation ->
                val trans = withContext(Dispatchers.Default) {
                    transformation.transform(bitmap)
                }
                if (bitmap != trans)
                    if (!cacheInMemory || bitmap != source)
                        if (!bitmap.isRecycled)
                            bitmap.recycle()
                if (trans.isRecycled)
                    throw IllegalStateException("Transformation ${transformation.key()} return recycled Bitmap.")
                else bitmap = trans
            }

            bitmap
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * Values 1, 2 and 4 are distinct bits, so they can be OR-ed into animMode.
     */
    companion object AnimMode {
        const val ANIM_AFTER_LOAD = 1
        const val ANIM_AFTER_FILE = 2
        const val ANIM_AFTER_LRU = 4
    }
}
