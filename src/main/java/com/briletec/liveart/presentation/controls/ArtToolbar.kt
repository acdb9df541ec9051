/*
 * A toolbar that makes menu icons follow each item's checked state. After a menu is inflated,
 * every item's icon is wrapped in a drawable that adds the checked state attribute whenever the
 * item is checked, so state-list icons can show it.
 */
package com.briletec.liveart.presentation.controls

import android.content.Context
import android.graphics.drawable.DrawableWrapper
import android.util.AttributeSet
import android.view.MenuItem

import com.google.android.material.appbar.MaterialToolbar

class ArtToolbar(context: Context, attrs: AttributeSet?) : MaterialToolbar(context, attrs) {
    override fun inflateMenu(menuRes: Int) {
        super.inflateMenu(menuRes)
        val menu = getMenu()
        for (i in 0 until menu.size()) {
            menu.getItem(i).fixCheckStateOnIcon()
        }
    }

    private fun MenuItem.fixCheckStateOnIcon(): MenuItem {
        // The type check keeps an icon from being wrapped twice.
        if (icon !is CheckDrawableWrapper) {
            icon = CheckDrawableWrapper(this)
        }
        return this
    }

    class CheckDrawableWrapper(private val menuItem: MenuItem) : DrawableWrapper(menuItem.icon) {
        override fun setState(stateSet: IntArray): Boolean {
            // For example, a checked item receiving [pressed] passes [pressed, state_checked] on
            // to the wrapped icon.
            val extraStateSet = if (menuItem.isChecked) stateSet + android.R.attr.state_checked else stateSet
            return super.setState(extraStateSet)
        }
    }
}
