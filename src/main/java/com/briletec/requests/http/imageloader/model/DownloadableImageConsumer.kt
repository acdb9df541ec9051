/*
 * The callback through which a model item receives each image it asked for.
 */
package com.briletec.requests.http.imageloader.model

/**
 * Receives a model item's loaded (or placeholder) image.
 */
interface DownloadableImageConsumer {
    fun consumeImage(image: DownloadableImage)
}
