/*
 * Applies a runtime shader as a view's render effect, feeding the view's content into the shader
 * input named by uniformShaderName. bind first unbinds any shader recorded in the view's tag, so a
 * view holds at most one. Subclasses call notifyPropertyChanged after changing uniforms so the
 * effect is rebuilt.
 */
package com.briletec.liveart.presentation.shaders

import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.view.View

open class BindableShader(shader: String, val uniformShaderName: String = "background") :
    RuntimeShader(shader), Bindable {

    override val isBound: Boolean get() = this.view != null
    protected var view: View? = null

    private fun buildShaderEffect(): RenderEffect =
        RenderEffect.createRuntimeShaderEffect(this, uniformShaderName)

    override fun bind(view: View) {

        view.getBoundShader()?.unbind()

        this.view = view
        view.setRenderEffect(buildShaderEffect())
        view.setBoundShader(this)

    }

    override fun unbind() {
        view?.setRenderEffect(null)
        view?.setBoundShader(null)
        this.view = null
    }

    protected fun notifyPropertyChanged() {
        view?.setRenderEffect(buildShaderEffect())
    }

}
