/*
 * Flag through which a field marks changes made by code rather than by the user.
 */
package com.briletec.databinding.observable

/**
 * A field that is locked while code (not the user) changes it, so observers that want user changes
 * only can skip the change.
 */
interface Lockable {
    var isLocked: Boolean
}
