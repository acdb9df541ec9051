/*
 * Two-way data binding for a ViewPager2's current page: a setter, a getter that reports
 * currentItem, and a listener adapter that tells binding when the page changes.
 */
package com.briletec.databinding

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.viewpager2.widget.ViewPager2

import com.briletec.binding.R
import com.briletec.ui.utils.addOnPageChangeCallback

@BindingAdapter("bind:page")
fun setViewPager2Page(viewPager: ViewPager2, position: Int) {
    // runCatching discards any exception from setting currentItem, and the page stays as it was.
    kotlin.runCatching { viewPager.currentItem = position }
}

@InverseBindingAdapter(attribute = "bind:page")
fun getViewPager2Page(viewPager: ViewPager2): Int = viewPager.currentItem

@BindingAdapter("bind:pageAttrChanged")
fun setViewPager2PageChangeListener(viewPager: ViewPager2, attrChange: InverseBindingListener) {
    (viewPager.getTag(R.string.on_page_change_listener) as? ViewPager2.OnPageChangeCallback)
        ?.run { viewPager.unregisterOnPageChangeCallback(this) }

    // The callback is kept in a view tag so that the next rebinding can unregister it first, which
    // leaves only one active callback.
    viewPager.addOnPageChangeCallback { attrChange.onChange() }
        .also { viewPager.setTag(R.string.on_page_change_listener, it) }
}
