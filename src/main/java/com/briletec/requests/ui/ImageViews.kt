/*
 * The entry point for loading an image request into an ImageViewEx.
 */
package com.briletec.requests.ui

import com.briletec.requests.R
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.controls.ImageViewEx
import kotlinx.coroutines.Job

/**
 * Loads request into an ImageViewEx through the view's own ImageLoader.
 */
fun setImage(imageView: ImageViewEx, request: HttpImageRequest, callback: RequestCallback? = null): Job {
    // The loader is kept in the view's tag, so repeated calls on the same view reuse one loader,
    // which then holds the latest request and callback.
    val loader = imageView.getTag(R.id.image_loader_tag) as? ImageLoader
        ?: ImageLoader(imageView).also { imageView.setTag(R.id.image_loader_tag, it) }
    loader.request = request
    loader.loadCallback = callback
    // Returns the started task's Job, so the caller can cancel it.
    return loader.startTask()
}
