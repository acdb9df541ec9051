/*
 * Types for a permission request flow: callers pass PermissionIn values and get PermissionOut
 * states back, while PermissionsStore keeps per-permission booleans in a private preferences file
 * reached through the current activity.
 */
package com.briletec.ui.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * One permission to request; ignoreMessage skips the rationale dialog for it.
 */
data class PermissionIn(val name: String, val ignoreMessage: Boolean = false)

/**
 * The outcome for one requested permission.
 */
data class PermissionOut(val name: String, val state: PermissionState)

enum class PermissionState {
    GRANTED,
    /** A rationale is due and the caller shows its own. */
    SHOW_MESSAGE,
    /** Denied for good; the caller shows its own message. */
    SHOW_DENIED_MESSAGE,
    /** Not granted, nothing more to show. */
    NOTHING
}

/**
 * Whether a rationale was due for the permission just before the system dialog.
 */
data class PreShouldShowResult(val preShouldShowIsActive: Boolean, val name: String)

/**
 * Per-permission flags kept in the app's preferences, so they outlive the activity.
 */
class PermissionsStore(private val activity: () -> AppCompatActivity?) {

    /**
     * Whether a rationale was ever due for a permission.
     */
    val wasShouldShowRational = Flags("wasShouldShowRational")

    inner class Flags(private val prefix: String) {
        // Keys are prefix:permission, e.g. wasShouldShowRational:android.permission.CAMERA; false
        // when no activity is available or the flag was never set.
        operator fun get(permission: String): Boolean =
            activity()?.let { preferences(it).getBoolean("$prefix:$permission", false) } ?: false

        operator fun set(permission: String, value: Boolean) {
            // Dropped when there is no activity; apply writes to disk in the background.
            activity()?.let { preferences(it).edit().putBoolean("$prefix:$permission", value).apply() }
        }
    }

    /**
     * One private file, opened through whichever activity is current, so every activity sees the
     * same flags.
     */
    private fun preferences(context: Context) =
        context.getSharedPreferences("com.briletec.ui.utils.PermissionsStore", Context.MODE_PRIVATE)
}
