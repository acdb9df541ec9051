/*
 * Lists the places an image load can come from.
 */
package com.briletec.requests.http.imageloader.model

enum class ImageLoadSource {
  CACHE,
  REQUEST,
  SYNC_CACHE,
  RESETOR
}
