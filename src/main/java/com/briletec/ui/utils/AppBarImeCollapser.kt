/*
 * Tracks the app bar's expanded state from its offset and the keyboard state the caller reports
 * through onInsetsChanged.
 */
package com.briletec.ui.utils

import android.view.View
import com.google.android.material.appbar.AppBarLayout

/**
 * Collapses the app bar while the keyboard is open, to leave room for the content, and expands it
 * again when the keyboard closes if it was expanded before.
 */
class AppBarImeCollapser(private val appBar: AppBarLayout, private val root: View) {

    private var imeShown = false
    private var wasExpanded = true

    init {
        // Offset 0 means fully expanded; recorded only while the keyboard is hidden, so the
        // collapse done for the keyboard doesn't overwrite it.
        appBar.addOnOffsetChangedListener { _, offset ->
            if (!imeShown) wasExpanded = offset == 0
        }
    }

    fun onInsetsChanged(imeBottom: Int) {
        val shown = imeBottom > 0
        if (shown == imeShown) return
        imeShown = shown
        // The state is still updated when detached, so a later call compares against it; only the
        // animation is skipped.
        if (!root.isAttachedToWindow) return
        if (shown) appBar.setExpanded(false, true)
        else if (wasExpanded) appBar.setExpanded(true, true)
    }
}
