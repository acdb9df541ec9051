/*
 * Lets a caller holding an untyped model forward it to the typed changeToImpl.
 */
package com.briletec.liveart.presentation.models

interface Changeable<T> {

    fun changeToBase(model: Any) {
        // T is erased at runtime, so this cast does not check the model's type itself.
        @Suppress("UNCHECKED_CAST")
        changeToImpl(model as T)
    }

    fun changeToImpl(model: T)

}
