/*
 * Holds downloadable images grouped per model, and each model's images are keyed by the image's
 * own id.
 */
package com.briletec.liveart.utils

import com.briletec.requests.http.imageloader.model.DownloadableImage

typealias ModelId = Any
typealias ImageId = Any

class MutableImageContainer : ImageContainer {
    private val _images = mutableMapOf<ModelId?, MutableMap<ImageId, DownloadableImage>>()

    /**
     * With no imageId, this returns whichever image is first in that model's map, or null if the
     * model has none.
     */
    override fun getImage(modelId: ModelId?, imageId: ImageId?) = if (imageId != null) {
        _images[modelId]?.get(imageId)
    } else {
        _images[modelId]?.values?.firstOrNull()
    }

    fun putImage(modelId: ModelId, image: DownloadableImage) {
        // An image whose id is already stored for the model replaces the earlier one.
        _images.getOrPut(modelId) { mutableMapOf() } += image.id to image
    }

    fun removeImage(modelId: ModelId) {
        // This drops every image of the model at once.
        _images -= modelId
    }

    operator fun set(modelId: ModelId, image: DownloadableImage) = putImage(modelId, image)

    operator fun minusAssign(modelId: ModelId) = removeImage(modelId)
}
