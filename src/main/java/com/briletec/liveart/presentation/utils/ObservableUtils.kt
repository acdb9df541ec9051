/*
 * Adds observation helpers that deliver the current value before later changes, and list transfers
 * that match items by serial.
 */
package com.briletec.liveart.presentation.utils

import androidx.databinding.ObservableField

import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.databinding.observable.observe
import com.briletec.databinding.observable.value
import com.briletec.liveart.presentation.models.BaseViewModel
import com.briletec.liveart.presentation.models.Identifiable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun <T> ObservableField<T>.observeAndGetCurrent(
    scope: CoroutineScope,
    onChanged: (T) -> Unit
): Job {
    // The callback fires once right away with the current value, then again for each change while
    // the returned Job is active.
    onChanged(value)
    return observe(scope, onChanged = onChanged)
}

// Items are matched by serial; matching old items receive the new data through onChange.
fun <T : Identifiable> ObservableMutableList<T>.transferTo(
    newItems: List<T>, onChange: (T, T) -> Unit
) {
    transferTo(newItems, { t1, t2 -> t1.serial == t2.serial }, { t1, t2 ->
        onChange(t1, t2)
    })
}

fun <T : BaseViewModel<*>> ObservableMutableList<T>.transferTo(newItems: List<T>) {
    // Each old item with a matching serial receives its new counterpart through changeToBase.
    transferTo(newItems, { t1, t2 -> t1.serial == t2.serial }, { t1, t2 ->
        t1.changeToBase(t2)
    })
}

fun <T> ObservableField<T>.observeWithPrevious(
    scope: CoroutineScope,
    onChanged: (old: T, new: T) -> Unit
) {
    // Because old starts as the current value, the first call receives that value twice, for
    // example (5, 5). After that, old trails the new value by one change.
    var old = value
    observeAndGetCurrent(scope) { element ->
        onChanged(old, element)
        old = element
    }
}
