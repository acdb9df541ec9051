/*
 * Attaches and removes HelpView bubbles on the activity's decor view and finds them by their
 * target view. When asActivity returns null or the decor view is not a ViewGroup, each call does
 * nothing.
 */
@file:JvmName("HelpViewKt")

package com.briletec.liveart.presentation.controls

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.core.view.iterator

import com.briletec.ui.utils.findView
import com.briletec.utils.asActivity

fun View.showHelp(
    text: CharSequence,
    leftOffset: Float? = null,
    extraTopOffset: Float = 0f,
    onDismiss: (() -> Unit)? = null
) {
    val rootView = context.asActivity()?.window?.decorView as? ViewGroup ?: return
    // Only one bubble at a time: if any direct child of the decor view is already a HelpView, the
    // new request is dropped.
    for (child in rootView)
        if (child is HelpView)
            return
    val view = HelpView(context, this, leftOffset, extraTopOffset, text)
    view.onDismiss = onDismiss
    rootView.addView(view, MATCH_PARENT, MATCH_PARENT)
}

fun View.animateDismissHelp() {
    val rootView = context.asActivity()?.window?.decorView as? ViewGroup ?: return

    val view = rootView.findView { it is HelpView && it.target == this } as? HelpView
    view?.animateDismiss()
}

/**
 * Removes the bubble at once, with no hide animation.
 */
fun View.dismissHelp() {
    val rootView = context.asActivity()?.window?.decorView as? ViewGroup ?: return

    val view = rootView.findView { it is HelpView && it.target == this }
    view ?: return

    rootView.removeView(view)
}
