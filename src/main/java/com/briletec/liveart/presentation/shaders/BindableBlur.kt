/*
 * A bindable effect that also exposes an adjustable blur radius.
 */
package com.briletec.liveart.presentation.shaders

interface BindableBlur : Bindable {

    var radius: Float

}
