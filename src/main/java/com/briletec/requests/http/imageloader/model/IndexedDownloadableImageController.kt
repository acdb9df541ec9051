/*
 * Pairs an image controller with the list position it belongs to.
 */
package com.briletec.requests.http.imageloader.model

/**
 * A controller at a list position; a null controller has nothing to load there.
 */
interface IndexedDownloadableImageController {
    val index: Int
    val downloadableImageController: DownloadableImageController?
}
