/*
 * Single-method interface whose default member casts an untyped model to T and forwards it.
 */
package com.briletec.liveart.viewmodels

fun interface Changeable<T> {

    fun changeToBase(model: Any) {
        changeToImpl(model as T)
    }

    fun changeToImpl(model: T)
}
