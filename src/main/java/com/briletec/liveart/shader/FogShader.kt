/*
 * Fog runtime shader whose blurRadius, size and fogProgress setters write the matching uniforms.
 * It holds no view and refreshes no effect, so whoever uses it must reapply it after changes.
 */
package com.briletec.liveart.shader

import android.graphics.PointF
import android.graphics.RuntimeShader
import com.briletec.liveart.R
import com.briletec.liveart.utils.rawAsText

class FogShader : RuntimeShader(rawAsText(R.raw.fog)) {
    var blurRadius: Float = 0f
        set(value) {
            field = value
            setFloatUniform("blurRadius", value)
        }

    var size: PointF = PointF()
        set(value) {
            field = value
            setFloatUniform("size", value.x, value.y)
        }

    var fogProgress: Float = 0f
        set(value) {
            field = value
            setFloatUniform("fogProgress", value)
        }

    /**
     * Pushes initial uniform values, because the initializers above skip the setters.
     */
    init {
        blurRadius = 0f
        size = PointF()
        fogProgress = 0f
    }
}
