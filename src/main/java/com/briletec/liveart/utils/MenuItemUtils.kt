/*
 * Adds an enabled flag to a menu item that also tints its icon, cream when enabled and ghost_60
 * when disabled.
 */
package com.briletec.liveart.utils

import android.content.res.ColorStateList
import android.view.MenuItem

import com.briletec.liveart.R
import com.briletec.ui.utils.color

var MenuItem.isEnabledCompat: Boolean
    get() = isEnabled
    set(value) {
        isEnabled = value
        iconTintList = ColorStateList.valueOf(color(if (value) R.color.cream else R.color.ghost_60))
    }
