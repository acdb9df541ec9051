/*
 * Holds blur radius, size and fog progress for the fog shader, writing each to its uniform when
 * set. There is no view binding here, so nothing re-applies the shader after a change.
 */
package com.briletec.liveart.presentation.shaders

import android.graphics.PointF
import android.graphics.RuntimeShader
import com.briletec.liveart.R
import com.briletec.liveart.utils.rawAsText

class FogShader : RuntimeShader(rawAsText(R.raw.fog)) {

    var blurRadius = 0f
        set(value) {
            field = value
            setFloatUniform("blurRadius", value)
        }

    var size: PointF = PointF()
        set(value) {
            field = value
            setFloatUniform("size", value.x, value.y)
        }

    var fogProgress = 0f
        set(value) {
            field = value
            setFloatUniform("fogProgress", value)
        }

    /**
     * Runs each setter once so the shader's uniforms start at zero.
     */
    init {
        blurRadius = 0f
        size = PointF()
        fogProgress = 0f
    }

}
