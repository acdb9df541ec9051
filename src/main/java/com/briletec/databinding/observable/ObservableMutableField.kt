/*
 * An ObservableField that skips set, and so any change notification, when the new value equals the
 * current one. It prints, hashes and compares by its held value, being equal to any
 * ObservableField holding an equal value. isLocked is only stored here.
 */
package com.briletec.databinding.observable

import androidx.databinding.ObservableField

class ObservableMutableField<T : Any?>(value: T? = null) : ObservableField<T>(value), Lockable {

    override var isLocked: Boolean = false

    override fun set(value: T) {
        if (get() != value) {
            super.set(value)
        }
    }

    override fun toString(): String {
        return value.toString()
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        return (other as? ObservableField<*>)?.let { value == it.value } ?: false
    }
}
