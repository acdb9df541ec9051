/*
 * Mutable, Serializable holder for an image reference, its position and its X/Y offset bounds;
 * every field has a default.
 */
package com.briletec.liveart.domain.models.layers

import java.io.Serializable

data class LayerModel(
        var image: String? = null,
        var posX: Float = 0f,
        var posY: Float = 0f,
        var minOffsetX: Float = 0f,
        var maxOffsetX: Float = 0f,
        var minOffsetY: Float = 0f,
        var maxOffsetY: Float = 0f
) : Serializable
