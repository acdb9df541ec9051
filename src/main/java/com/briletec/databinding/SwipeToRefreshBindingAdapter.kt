/*
 * Binds a SwipeRefreshLayout's spinner colour and its refresh callback from data binding
 * attributes.
 */
package com.briletec.databinding

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@BindingAdapter("bind:colorScheme")
fun setSwipeToRefreshColorScheme(swipeToRefresh: SwipeRefreshLayout, colorScheme: Int) {
    // A single colour is passed, so the spinner shows only that colour.
    swipeToRefresh.setColorSchemeColors(colorScheme)
}

@BindingAdapter("bind:onSwipeToRefresh")
fun setSwipeToRefreshListener(
    swipeToRefresh: SwipeRefreshLayout,
    onSwipeToRefresh: (() -> Unit)?
) {
    swipeToRefresh.setOnRefreshListener(
        onSwipeToRefresh?.let {
            // A null lambda yields a null listener, which clears any earlier callback.
            SwipeRefreshLayout.OnRefreshListener { it() }
        }
    )
}
