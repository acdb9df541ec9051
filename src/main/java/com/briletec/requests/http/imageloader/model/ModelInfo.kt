/*
 * Value type holding a model id, an image id and an index.
 */
package com.briletec.requests.http.imageloader.model

data class ModelInfo(val id: Any, val imageId: Any, val index: Int)
