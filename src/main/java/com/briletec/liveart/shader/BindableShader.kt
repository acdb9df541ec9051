/*
 * Wraps a runtime shader so it can run as a render effect on one view at a time. bind records the
 * view and tags it, unbind clears both, and subclasses call notifyPropertyChanged after changing
 * uniforms.
 */
package com.briletec.liveart.shader

import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.view.View

/* Simple utility class to facilitate binding a RenderEffect to a target View.
 */
open class BindableShader(shader: String, val uniformShaderName: String = "background") :
    RuntimeShader(shader) {
    protected var view: View? = null

    fun buildShaderEffect(): RenderEffect =
        RenderEffect.createRuntimeShaderEffect(this, uniformShaderName)

    open fun bind(view: View) {
        // Detaches whichever shader the view already carries, so a view holds one at most.
        view.boundShader?.unbind()
        this.view = view
        view.setRenderEffect(buildShaderEffect())
        view.boundShader = this
    }

    open fun unbind() {
        view?.setRenderEffect(null)
        view?.boundShader = null
        view = null
    }

    /**
     * Sets a freshly built effect on the bound view, if any, so that new uniform values take
     * effect.
     */
    protected fun notifyPropertyChanged() {
        view?.setRenderEffect(buildShaderEffect())
    }
}
