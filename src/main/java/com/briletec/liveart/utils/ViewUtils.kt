/*
 * View helpers for uniform scaling, clearing ancestor backgrounds, and testing a group's direct
 * children.
 */
package com.briletec.liveart.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.view.iterator

/**
 * Reads the average of both axes, for example scaleX 1 and scaleY 0.5 give 0.75. Writing sets both
 * axes, so a read right after a write returns the written value.
 */
var View.scale: Float
    get() = 0.5f * (scaleX + scaleY)
    set(value) {
        scaleX = value
        scaleY = value
    }

// Makes the backgrounds of all ancestor view groups transparent
fun View.removeBottomSheetBackgrounds(): Boolean {
    // The walk is posted so it runs after the current frame work. It stops at the first parent
    // that is not a ViewGroup. The return value is post's result, true if the walk was queued.
    return post {
        var viewParent: ViewParent? = this.parent
        while (viewParent is ViewGroup) {
            viewParent.background = ColorDrawable(Color.TRANSPARENT)
            viewParent = viewParent.parent
        }
    }
}

/**
 * Only direct children are checked, and the loop stops at the first match. An empty group gives
 * false.
 */
inline fun ViewGroup.any(predicate: (View) -> Boolean): Boolean {
    for (child in this) if (predicate(child)) return true
    return false
}

/**
 * The loop stops at the first child that fails. An empty group gives true.
 */
inline fun ViewGroup.all(predicate: (View) -> Boolean): Boolean {
    for (child in this) if (!predicate(child)) return false
    return true
}
