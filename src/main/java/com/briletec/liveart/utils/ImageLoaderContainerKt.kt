/*
 * Builds an ImageOptions with a static cache, turning id into a string modelId; imageId defaults
 * to one shared placeholder object.
 */
@file:JvmName("ImageLoaderContainerKt")

package com.briletec.liveart.utils

import com.briletec.requests.data.Cache
import com.briletec.requests.http.imageloader.model.ImageOptions

private val DEFAULT_KEY = Any()

fun ImageOptions(
	id: Any?,
	url: String,
	imageId: Any = DEFAULT_KEY
): ImageOptions {
	return ImageOptions(
		modelId = "$id",
		imageId = imageId,
		url = url,
		cache = Cache.STATIC
	)
}
