package com.briletec.requests.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.briletec.requests.R
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.controls.ImageTransformation
import com.briletec.ui.controls.ImageViewEx
import com.briletec.ui.controls.ProgressDrawable
import kotlinx.coroutines.Job

/**
 * The view's own loader, kept in its tag.
 */
private val AppCompatImageView.imageLoader: ImageLoader2
    get() = getTag(R.id.image_loader2_tag) as? ImageLoader2
        ?: ImageLoader2(this).also { setTag(R.id.image_loader2_tag, it) }

/**
 * Loads the image at url into the view (or shows the resource resId when there is no url), with
 * the loader options of ImageLoader2; cacheMode is the flags of ImageViewEx, which this loader
 * does not use. With IndicatorMode.PERCENT and no placeholder the percent is the placeholder.
 */
fun AppCompatImageView.setImage(
    url: String?,
    resId: Int? = null,
    placeHolder: Drawable? = null,
    placeHolderScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    imageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    imageTint: Int? = null,
    errorHolder: Drawable? = null,
    errorHolderScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    animDuration: Int = 200,
    autoSize: Boolean = false,
    cacheMode: Int = 0,
    cachingMode: Cache = Cache.NONE,
    cachePeriodMillis: Long = 315360000000L,
    cacheDynamic: Boolean = false,
    cacheSmart: Boolean = false,
    cacheInMemory: Boolean = true,
    indicatorMode: IndicatorMode = IndicatorMode.NONE,
    transformations: List<ImageTransformation> = listOf(),
    animMode: Int = ImageLoader2.ANIM_AFTER_LOAD
) {
    val loader = imageLoader
    if (url == null) {
        loader.request = null
        loader.cancelLoad()
        resId?.let { setImageResource(it) } ?: setImageDrawable(placeHolder)
        return
    }
    loader.placeHolder = placeHolder ?: if (indicatorMode == IndicatorMode.PERCENT) ProgressDrawable(this) else null
    loader.placeHolderScaleType = placeHolderScaleType
    loader.imageScaleType = imageScaleType
    loader.imageTint = imageTint
    loader.errorHolder = errorHolder
    loader.errorHolderScaleType = errorHolderScaleType
    loader.animDuration = animDuration
    loader.autoSize = autoSize
    loader.cachingMode = cachingMode
    loader.cachePeriodMillis = cachePeriodMillis
    loader.cacheDynamic = cacheDynamic
    loader.cacheSmart = cacheSmart
    loader.cacheInMemory = cacheInMemory
    loader.progressMode = indicatorMode
    loader.transformations = transformations
    loader.animMode = animMode
    if (loader.request?.action == url && loader.hasImage) return
    loader.request = HttpImageRequest(url)
    loader.startLoadAsync()
}

/**
 * Shows image at once, stopping any load into the view.
 */
fun AppCompatImageView.changeImage(image: Drawable) {
    imageLoader.request = null
    imageLoader.cancelLoad()
    setImageDrawable(image)
}

fun AppCompatImageView.changeImage(image: Bitmap) {
    imageLoader.request = null
    imageLoader.changeBitmap(image)
}

/**
 * Loads request into an ImageViewEx through the view's own ImageLoader.
 */
fun setImage(imageView: ImageViewEx, request: HttpImageRequest, callback: RequestCallback? = null): Job {
    val loader = imageView.getTag(R.id.image_loader_tag) as? ImageLoader
        ?: ImageLoader(imageView).also { imageView.setTag(R.id.image_loader_tag, it) }
    loader.request = request
    loader.loadCallback = callback
    return loader.startTask()
}
