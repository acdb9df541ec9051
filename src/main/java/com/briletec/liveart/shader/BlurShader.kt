/*
 * Blur effect built from the blur raw shader source, in which each property setter writes its
 * uniform and refreshes the bound view's effect. While the shader is bound, size follows the
 * view's dimensions through a size-change listener that unbind removes.
 */
package com.briletec.liveart.shader

import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import com.briletec.liveart.R
import com.briletec.liveart.utils.rawAsText
import com.briletec.ui.utils.addOnSizeChangedCallback

class BlurShader : BindableShader(rawAsText(R.raw.blur)) {
    var radius: Float = 0f
        set(value) {
            field = value
            setFloatUniform("blurRadius", value)
            notifyPropertyChanged()
        }

    var size: PointF = PointF()
        set(value) {
            field = value
            setFloatUniform("size", value.x, value.y)
            notifyPropertyChanged()
        }

    var rect: RectF = RectF()
        set(value) {
            field = value
            setFloatUniform("rect", value.left, value.top, value.right, value.bottom)
            notifyPropertyChanged()
        }

    private var callback: View.OnLayoutChangeListener? = null

    /**
     * Runs the setters so every uniform has a value, since property initializers bypass custom
     * setters.
     */
    init {
        radius = 0f
        size = PointF()
        rect = RectF()
    }

    override fun bind(view: View) {
        super.bind(view)
        // Seeds size from the current dimensions, because the listener fires only on later
        // changes.
        size = PointF(view.width.toFloat(), view.height.toFloat())
        callback = view.addOnSizeChangedCallback { _, _, width, height ->
            size = PointF(width.toFloat(), height.toFloat())
        }
    }

    override fun unbind() {
        // Must happen before super.unbind clears view, or the listener could no longer be removed.
        callback?.let { view?.removeOnLayoutChangeListener(it) }
        super.unbind()
    }
}
