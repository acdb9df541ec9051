/*
 * Blur effect whose radius, size and rect values go to shader uniforms and are re-applied to the
 * bound view on each change. bind sets size from the view's current dimensions and keeps it
 * current through a size-change listener. unbind removes that listener before the base class
 * detaches the view.
 */
package com.briletec.liveart.presentation.shaders

import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import com.briletec.liveart.R
import com.briletec.liveart.utils.rawAsText
import com.briletec.ui.utils.addOnSizeChangedCallback

class BlurShader : BindableShader(rawAsText(R.raw.blur)), BindableBlur {

    private var callback: View.OnLayoutChangeListener? = null

    override var radius: Float = 0f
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

    /**
     * Runs each setter once so every uniform is set before first use.
     */
    init {
        radius = 0f
        size = PointF()
        rect = RectF()
    }

    override fun bind(view: View) {

        super.bind(view)

        size = PointF(view.width.toFloat(), view.height.toFloat())
        callback = view.addOnSizeChangedCallback { _, _, w, h -> size = PointF(w.toFloat(), h.toFloat()) }

    }

    override fun unbind() {

        // Runs before super.unbind, because super.unbind clears view and removal needs the
        // still-attached view.
        callback?.takeIf { view != null }?.let { view?.removeOnLayoutChangeListener(callback) }
        super.unbind()

    }

}
