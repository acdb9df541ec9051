/*
 * Contract for an effect attached to, and detached from, one View.
 */
package com.briletec.liveart.presentation.shaders

import android.view.View

interface Bindable {

    val isBound: Boolean

    fun bind(view: View)

    fun unbind()

}
