/*
 * Method-call forms getValue and setValue, which delegate to the value property of an
 * ObservableField.
 */
package com.briletec.databinding.observable

import androidx.databinding.ObservableField

/**
 * The call form of [value]: reads the same value.
 */
fun <T> ObservableField<T>.getValue(): T = value

/**
 * The call form of [value]: writes through it, so a Lockable field is locked meanwhile.
 */
fun <T> ObservableField<T>.setValue(value: T) {
    this.value = value
}
