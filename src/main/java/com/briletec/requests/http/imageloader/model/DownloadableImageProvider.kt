/*
 * Lets a model item name the images the loader should fetch for it.
 */
package com.briletec.requests.http.imageloader.model

/**
 * Tells which images a model item needs loaded.
 */
interface DownloadableImageProvider {
    fun provideImage(): Set<ImageOptions>?
}
