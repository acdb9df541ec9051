/*
 * Data binding adapters for ViewPager2: two-way binding of the current page, scroll-state
 * callbacks, nested scrolling on its inner RecyclerView and a peeking carousel transform. Page
 * callbacks are stored in view tags, so each rebinding unregisters the callback installed before
 * it.
 */
package com.briletec.liveart.presentation.binding

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.viewpager2.widget.ViewPager2
import com.briletec.liveart.R
import com.briletec.ui.utils.addOnPageChangeCallback
import com.briletec.ui.utils.recycler
import com.briletec.utils.dp
import kotlin.math.abs

@BindingAdapter("bind:page")
fun setViewPager2Page(viewPager: ViewPager2, position: Int) {
    // Any exception from setCurrentItem is swallowed, leaving the pager on its current page.
    runCatching { viewPager.setCurrentItem(position) }
}

@InverseBindingAdapter(attribute = "bind:page")
fun getViewPager2Page(viewPager: ViewPager2): Int = viewPager.currentItem

/**
 * The callback stored under the tag is unregistered before a new one is added, so one callback at
 * most notifies the binding of page changes.
 */
@BindingAdapter("bind:pageAttrChanged")
fun setViewPager2PageChangeListener(viewPager: ViewPager2, attrChange: InverseBindingListener) {
    (viewPager.getTag(R.string.on_page_change_listener) as? ViewPager2.OnPageChangeCallback)
        ?.let { viewPager.unregisterOnPageChangeCallback(it) }
    viewPager.setTag(
        R.string.on_page_change_listener,
        viewPager.addOnPageChangeCallback { attrChange.onChange() }
    )
}

@BindingAdapter("bind:onScrollStateChanged")
fun setViewPager2ScrollStateChangeListener(viewPager: ViewPager2, onScrollStateChanged: ((Int) -> Unit)?) {
    (viewPager.getTag(R.string.on_scroll_state_change_listener) as? ViewPager2.OnPageChangeCallback)
        ?.let { viewPager.unregisterOnPageChangeCallback(it) }
    // A null lambda leaves no callback registered and clears the tag.
    val listener: ViewPager2.OnPageChangeCallback? = if (onScrollStateChanged == null) null else
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                onScrollStateChanged(state)
            }
        }
    listener?.let { viewPager.registerOnPageChangeCallback(it) }
    viewPager.setTag(R.string.on_scroll_state_change_listener, listener)
}

@BindingAdapter("bind:recyclerNestedScrollEnabled")
fun setViewPager2NestedScrollEnabled(view: ViewPager2, enabled: Boolean) {
    view.recycler().isNestedScrollingEnabled = enabled
}

@BindingAdapter("bind:livePreviewTransformsEnabled")
fun setViewPager2LivePreviewTransformsEnabled(view: ViewPager2, enabled: Boolean) {
    // These settings apply even when enabled is false: three offscreen pages, a 32dp start padding
    // and disabled padding clipping let neighboring pages show beside the current one.
    view.offscreenPageLimit = 3
    view.recycler().setPadding(32.dp, 0, 0, 0)
    view.recycler().clipToPadding = false

    if (enabled) view.setPageTransformer { page, position ->
        val offset = abs(position)
        // The scale shrinks linearly with distance, 1 - 0.0654 × offset: 1 at the center and
        // 0.9346 one page away.
        page.scaleX = 1f - offset + offset * 0.9346f
        page.scaleY = page.scaleX
        // Shifts each page toward the center in proportion to its position, so a page at position
        // 1 moves left by 40% of the pager width minus 24dp.
        page.translationX = -(view.width * 0.4f - 24.dp) * position
    } else view.setPageTransformer(null)
}
