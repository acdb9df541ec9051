/*
 * Shows a long Material snackbar with an "open" action that opens a LiveArtDialog holding the same
 * message. The two thinner overloads resolve a string resource or look up anchor and target views
 * by id. All calls end in the three-argument version, which skips null, empty or already-shown
 * text.
 */
package com.briletec.liveart.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import com.google.android.material.snackbar.Snackbar
import com.briletec.liveart.R
import com.briletec.liveart.dialogs.LiveArtDialog
import com.briletec.ui.utils.showDialog

fun Activity.showLiveArtSnackbar(messageResId: Int, @IdRes anchorViewId: Int? = null) {
    // The resource is resolved up front, so the dedupe check below compares plain strings.
    return showLiveArtSnackbar(
        message = this.getString(messageResId),
        anchorViewId = anchorViewId
    )
}

fun Activity.showLiveArtSnackbar(message: String?, @IdRes anchorViewId: Int? = null) {
    return showLiveArtSnackbar(
        message = message,
        anchorView = this.findViewById(anchorViewId ?: R.id.sv_people),
        targetView = this.findViewById(R.id.coordinator)
    )
}

fun Activity.showLiveArtSnackbar(
    message: String?,
    anchorView: View? = null,
    targetView: View? = null,
) {
    if (message.isNullOrEmpty()) return
    // Skip when a snackbar with the same text is already shown
    val textView: TextView? = findViewById(R.id.snackbar_text)
    if (textView?.text == message) return

    val anchorViewValue = anchorView ?: findViewById(R.id.sv_people)
    // The parent falls back from coordinator to the window content view; if neither exists,
    // nothing is shown.
    val targetViewValue = targetView ?: findViewById(R.id.coordinator)
                          ?: findViewById(android.R.id.content) ?: return

    Snackbar
        .make(targetViewValue, message, Snackbar.LENGTH_LONG)
        .setAction(R.string.open) {
            // The dialog tag is the Snackbar class's qualified name, so every such dialog shares
            // one tag.
            this.showDialog<LiveArtDialog>(
                args = LiveArtDialog.args(message = message),
                tag = Snackbar::class.qualifiedName!!
            )
        }.setAnchorView(anchorViewValue)
        .show()
}
