/*
 * Lets callers look up a downloadable image by model id, or by a pair of model and image ids,
 * using index syntax. Implementers supply only getImage.
 */
package com.briletec.liveart.utils

import com.briletec.requests.http.imageloader.model.DownloadableImage

interface ImageContainer {

    operator fun get(modelId: Any) =
        getImage(modelId)

    operator fun get(idPair: Pair<Any?, Any?>) =
        getImage(idPair.first, idPair.second)

    fun getImage(modelId: Any?, imageId: Any? = null): DownloadableImage?
}
