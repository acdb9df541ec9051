/*
 * Bridges the fragment result API to AlertResult callbacks.
 */
package com.briletec.ui.dialogs

import androidx.fragment.app.FragmentActivity

/**
 * Receives the results AlertFragment dialogs of this activity send under requestKey (their
 * requestKey argument, REQ_ALERT when they have none), while the activity is at least started.
 */
fun FragmentActivity.setAlertResultListener(
    requestKey: String? = AlertFragment.REQ_ALERT,
    listener: (AlertResult) -> Unit
) {
    // A null key falls back to REQ_ALERT, a bundle fromBundle can't read is dropped, and a second
    // listener for the same key replaces the first.
    supportFragmentManager.setFragmentResultListener(requestKey ?: AlertFragment.REQ_ALERT, this) { _, bundle ->
        AlertResult.fromBundle(bundle)?.let(listener)
    }
}
