/*
 * Loader contract: checks whether a uri can load synchronously, derives cache keys and suspends to
 * load.
 */
package com.briletec.requests.http.imageloader.model

interface ImageSource {
  fun canSynchronous(uri: String): Boolean
  fun getKeyOf(options: ImageOptions): String
  suspend fun loadDrawable(uri: String): RangeLoaderDrawableWrapper
}
