/*
 * Adds and removes HelpView overlays on the hosting activity's decor view. showHelp adds one only
 * when no HelpView is already a direct child of the decor view. dismissHelp removes the overlay
 * whose target is the receiver.
 */
@file:JvmName("HelpViewKt")

package com.briletec.liveart.controls

import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.briletec.ui.utils.findView
import com.briletec.utils.asActivity

fun View.showHelp(
    text: CharSequence,
    leftOffset: Float? = null,
    extraTopOffset: Float = 0f,
    onDismiss: (() -> Unit)? = null
) {
    // Returns without effect when no activity window with a ViewGroup decor view is found.
    val root = context.asActivity()?.window?.decorView as? ViewGroup ?: return

    val noHelp = root.children.none { v -> v is HelpView }
    if (noHelp) {
        HelpView(context, this, leftOffset, extraTopOffset, text).also { helpView ->
            helpView.onDismiss = onDismiss
        }.also { helpView ->
            root.addView(helpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}

fun View.dismissHelp() {
    val root = context.asActivity()?.window?.decorView as? ViewGroup ?: return

    val helpView = root.findView { view -> view is HelpView && view.target == this }
            ?: return

    // Removal is immediate; the hide animation is played by HelpView's click handler first.
    root.removeView(helpView)
}
