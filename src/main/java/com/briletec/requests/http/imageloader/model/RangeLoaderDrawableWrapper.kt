/*
 * Result of an image load: a nullable drawable plus a cache flag.
 */
package com.briletec.requests.http.imageloader.model

import android.graphics.drawable.Drawable

interface RangeLoaderDrawableWrapper {
  val drawable: Drawable?
  val isFromCache: Boolean
}
