/*
 * Forwards untyped models to changeToImpl; null models are ignored.
 */
package com.briletec.ui.viewmodels

interface Changeable<in T> {

    fun changeToImpl(model: T)

    fun changeToBase(model: Any?) {
        val t = model as? T
        t?.let {
            changeToImpl(it)
        }
    }
}
