/*
 * Describes one image load: its url, cache rules and target size. The resolved imageSource derives
 * the key, and the key alone decides equality and hashing.
 */
package com.briletec.requests.http.imageloader.model

import com.briletec.requests.data.Cache

class ImageOptions(
    val modelId: Any,
    val imageId: Any = Any(),
    val url: String,
    val cache: Cache = Cache.NONE,
    // 3650 days
    val cachePeriodMillis: Long = 315360000000L,
    val cacheDynamic: Boolean = false,
    val cacheInMemory: Boolean = true,
    val width: Int = -1,
    val height: Int = -1,
    val exactSize: Boolean = false,
    imageSource: ImageSource? = null) {

  /**
   * With no source given, it builds a request-based source from these options.
   */
  val imageSource: ImageSource = imageSource ?: RequestImageSource.createRequestImageSource(this)

  /**
   * Lazy, so the key is first computed when it is read, such as by equals or hashCode, after
   * imageSource is already set.
   */
  val key: String by lazy { this.imageSource.getKeyOf(this) }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ImageOptions

    if (key != other.key) return false

    return true
  }

  override fun hashCode(): Int {
    return key.hashCode()
  }

  override fun toString(): String = "ImgOptions(imageId=$imageId request=$url)"

}
