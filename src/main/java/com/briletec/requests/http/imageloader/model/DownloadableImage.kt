/*
 * Holds one image's drawable together with its id, tag, load source and animation flag. Equality
 * and hashing use only id, tag, source and needAnim, so two instances holding different drawables
 * can still be equal.
 */
package com.briletec.requests.http.imageloader.model

import android.graphics.drawable.Drawable

data class DownloadableImage constructor(
    val id: Any = Any(),
    var drawable: Drawable? = null,
    var tag: Any? = null,
    var source: ImageLoadSource = ImageLoadSource.RESETOR,
    var needAnim: Boolean = false
) {
  /**
   * An image counts as empty only when it has no drawable, whatever its id, tag or source.
   */
  fun isEmpty(): Boolean = drawable == null

  // The drawable is deliberately left out of equality and hashing.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DownloadableImage

    // The default id is a fresh Any(), so two images built without an explicit id never compare
    // equal.
    if (id != other.id) return false
    if (tag != other.tag) return false
    if (source != other.source) return false

    return needAnim == other.needAnim
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (tag?.hashCode() ?: 0)
    result = 31 * result + source.hashCode()
    result = 31 * result + needAnim.hashCode()
    return result
  }
}
