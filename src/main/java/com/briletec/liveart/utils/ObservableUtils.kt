/*
 * Delivers the field's current value to the callback right away, then keeps observing it in the
 * given scope for later changes.
 */
package com.briletec.liveart.utils

import androidx.databinding.ObservableField

import com.briletec.databinding.observable.observe
import com.briletec.databinding.observable.value

import kotlinx.coroutines.CoroutineScope

fun <T> ObservableField<T>.observeAndGetCurrent(scope: CoroutineScope, onChanged: (T) -> Unit) {
    onChanged(value)
    observe(scope, onChanged)
}
