/*
 * Ties options to an index; modelInfo copies their model and image ids.
 */
package com.briletec.requests.http.imageloader.model

data class IndexedSettings(val index: Int, val setting: ImageOptions) {
  val modelInfo = ModelInfo(setting.modelId, setting.imageId, index)
}
