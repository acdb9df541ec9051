/*
 * View helpers: one clears the backgrounds of a bottom sheet's ancestors, and two give any/all
 * checks over a ViewGroup's direct children.
 */
package com.briletec.liveart.presentation.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.view.iterator

/**
 * The returned Boolean is post's result (whether the runnable was queued). Clearing runs later and
 * sets a transparent background on every ancestor ViewGroup.
 */
fun View.removeBottomSheetBackgrounds(): Boolean = post {
    var viewTarget = parent
    while (viewTarget is ViewGroup) {
        viewTarget.background = ColorDrawable(Color.TRANSPARENT)
        viewTarget = viewTarget.parent
    }
}

/**
 * An empty group gives false.
 */
inline fun ViewGroup.any(predicate: (View) -> Boolean): Boolean {
    for (element in this) if (predicate(element)) return true
    return false
}

/**
 * An empty group gives true.
 */
inline fun ViewGroup.all(predicate: (View) -> Boolean): Boolean {
    for (element in this) if (!predicate(element)) return false
    return true
}
