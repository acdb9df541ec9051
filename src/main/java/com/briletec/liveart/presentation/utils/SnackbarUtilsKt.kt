/*
 * Shows a long Snackbar through three chained overloads: a string resource id becomes text, and an
 * optional anchor id becomes anchor and container views. The last overload picks fallbacks and
 * displays the message.
 */
package com.briletec.liveart.presentation.utils

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar
import com.briletec.liveart.R

fun Activity.showLiveArtSnackbar(@StringRes messageResId: Int, @IdRes anchorViewId: Int? = null) {
    val stringMessage = getString(messageResId)
    showLiveArtSnackbar(stringMessage, anchorViewId)
}

fun Activity.showLiveArtSnackbar(message: String?, @IdRes anchorViewId: Int? = null) {
    // A null anchorViewId falls back to bottomNavigationView, and the coordinator is looked up as
    // the container.
    val anchorView = findViewById<View>(anchorViewId ?: R.id.bottomNavigationView)
    val coordinator = findViewById<View>(R.id.coordinator)

    showLiveArtSnackbar(message, anchorView, coordinator)
}

@SuppressWarnings("LongParameterList")
fun Activity.showLiveArtSnackbar(
    message: String?,
    anchorView: View? = null,
    targetView: View? = null
) {
    // Null or empty messages show nothing.
    if (!message.isNullOrEmpty()) {
        val curSnackbar = findViewById<TextView?>(com.briletec.liveart.R.id.snackbar_text)
        // A visible snackbar_text holding the same text suppresses a duplicate; a null curSnackbar
        // always differs, so the message is shown.
        if (curSnackbar?.text != message) {
            val anchor = anchorView ?: findViewById<View>(R.id.bottomNavigationView)
            // Container fallback order is targetView, then coordinator, then android.R.id.content;
            // if all are null, nothing is shown.
            val container = targetView ?: findViewById<View>(R.id.coordinator)
                ?: findViewById<View>(android.R.id.content)
                ?: return

            val snackbar =
                Snackbar.make(container, message, Snackbar.LENGTH_LONG)
            snackbar.anchorView = anchor
            snackbar.show()
        }
    }
}
