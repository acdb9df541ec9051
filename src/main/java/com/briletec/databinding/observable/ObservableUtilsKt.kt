/*
 * Adds a `value` property and coroutine-scoped change observers to data-binding ObservableField.
 * Writing through `value` raises isLocked on Lockable fields around set, and observers created
 * with userChangesOnly skip callbacks fired while it is raised. Each observer registers a callback
 * and returns a Job whose completion unregisters it.
 */
package com.briletec.databinding.observable

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.briletec.utils.launchUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation

var <T> ObservableField<T>.value: T
    get() = get()
    set(value) {
        // Lock while setting so observers with userChangesOnly ignore programmatic changes
        (this as? Lockable)?.isLocked = true
        set(value)
        (this as? Lockable)?.isLocked = false
    }

fun <T> ObservableField<T>.observe(scope: CoroutineScope, getCurrentValue: Boolean = false, userChangesOnly: Boolean = false, onChanged: (T) -> Unit) =
    observeWithOldValue(scope, getCurrentValue, userChangesOnly) { _, new -> onChanged(new) }
fun <T> ObservableField<T>.observeWithOldValue(scope: CoroutineScope, getCurrentValue: Boolean = false, userChangesOnly: Boolean = false, onChanged: (T, T) -> Unit): Job {
    // The current value is delivered once, synchronously, as both old and new.
    if (getCurrentValue) onChanged(value, value)
    var oldValue = value
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Returning here leaves oldValue untouched, so the next delivered change reports the
            // value from before the skipped ones.
            if (userChangesOnly && (this@observeWithOldValue as? Lockable)?.isLocked == true) return
            onChanged(oldValue, value)
            oldValue = value
        }
    }
    addOnPropertyChangedCallback(callback)
    // The callback stays registered until the scope is cancelled
    return scope.launchUI {
        awaitCancellation()
    }.apply {
        invokeOnCompletion {
            removeOnPropertyChangedCallback(callback)
        }
    }
}
