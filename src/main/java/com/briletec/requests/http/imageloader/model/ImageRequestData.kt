/*
 * Pairs a pending drawable load with a mutable list of model infos.
 */
package com.briletec.requests.http.imageloader.model

import kotlinx.coroutines.Deferred

data class ImageRequestData(
    val bitmapDeferred: Deferred<RangeLoaderDrawableWrapper>,
    val modelInfos: MutableList<ModelInfo>
)
