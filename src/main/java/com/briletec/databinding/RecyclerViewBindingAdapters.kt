/*
 * Data binding adapters that push list contents, a header and a footer into the adapter behind a
 * RecyclerView, a ViewPager2 or an AutoCompleteTextView, and that wire scroll callbacks to such
 * views. Each adapter first resolves the inner RecyclerView through recyclerView(). The Sync
 * setters call checkCorrectAdapter, which only logs when the adapter is one that should be fed
 * through setItemsAsync, and then carry on. The last-item callback keeps its listener, lambda and
 * count in view tags, so rebinding with identical values leaves the installed listener untouched.
 */
package com.briletec.databinding

import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.binding.R
import com.briletec.requests.http.imageloader.utils.VisiblyRangeChangeListener
import com.briletec.requests.http.imageloader.utils.attachVisibleRangeToLifecycle
import com.briletec.requests.http.imageloader.utils.detachBackgroundLoadingFromLifecycle
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.adapters.CollectablesAdapter
import com.briletec.ui.adapters.HeaderFooterAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.utils.get
import com.briletec.ui.utils.recycler

@BindingAdapter("bind:headerSync")
fun setHeader(view: View, header: Any?) {
    // This check only logs, so the header is still applied whenever the adapter is a
    // HeaderFooterAdapter.
    checkCorrectAdapter(view)

    (view.recyclerView()?.adapter as? HeaderFooterAdapter)?.setHeader(header)
}

@BindingAdapter("bind:itemsSync")
fun setItems(view: View, items: List<Any>?) {
    checkCorrectAdapter(view)

    // Falls back to the AutoCompleteTextView's adapter when no RecyclerView is found, and returns
    // early if neither view has an adapter.
    val adapter = view.recyclerView()?.adapter ?: (view as? AutoCompleteTextView)?.adapter ?: return
    @Suppress("UNCHECKED_CAST")
    (adapter as? CollectablesAdapter<Any, Collection<Any>>)?.apply {
        // A null list leaves the current items unchanged here, while the ArrayAdapter branch below
        // still clears.
        items?.let { this.items = it }
    }
        ?: (adapter as? ArrayAdapter<Any>)?.run {
            // The ArrayAdapter is emptied before it is refilled, so a null list leaves it with no
            // items.
            clear()
            items?.let { addAll(it) }
        }
}

@BindingAdapter("bind:footerSync")
fun setFooter(view: View, footer: Any?) {
    checkCorrectAdapter(view)

    (view.recyclerView()?.adapter as? HeaderFooterAdapter)?.setFooter(footer)
}

@BindingAdapter(
    "bind:itemsAsync",
    "bind:headerAsync",
    "bind:footerAsync",
    requireAll = false
)
/**
 * Because requireAll is false, any of the three attributes may be absent and then arrives as null.
 * HeaderFooterListAdapter is tested first, so an adapter of both types also receives the header
 * and footer. Adapters of other types are ignored.
 */
fun setItemsAsync(
    view: View,
    items: List<Any>?,
    header: Any?,
    footer: Any?
) {
    view.recyclerView()?.adapter.run {
        when (this) {
            is HeaderFooterListAdapter<*> -> submitList(items, header, footer)
            is BaseListAdapter<*> -> submitList(items)
        }
    }
}

@BindingAdapter("bind:visiblyRangeChangedListener")
fun setVisibleRangeChangeListener(view: View, listener: VisiblyRangeChangeListener?) {
    // A null listener is how tracking is removed, including when setVisibleOnRangeChanged is given
    // a null lambda.
    if (listener != null)
        view.attachVisibleRangeToLifecycle(listener)
    else
        view.detachBackgroundLoadingFromLifecycle()
}

@BindingAdapter("bind:onVisibleRangeChanged")
fun setVisibleOnRangeChanged(view: View, onRangeChanged: ((IntRange) -> Unit)?) {
    if (onRangeChanged != null)
        // A new wrapper is created on every call, so each rebind attaches a fresh listener.
        setVisibleRangeChangeListener(view, object : VisiblyRangeChangeListener {
            override fun onRangeChanged(range: IntRange) {
                onRangeChanged(range)
            }
        })
    else
        setVisibleRangeChangeListener(view, null)
}

@BindingAdapter(
    "bind:onScrollToLastItem",
    "bind:lastItemsCount",
    requireAll = false
)
/**
 * Fires onScrollToLastItem when the child at position itemCount minus lastItemsCount is attached.
 * The count defaults to 1 and is clamped to at least 1, so with 20 items and a count of 3 it fires
 * for position 17.
 */
fun setOnScrollToLastItemCallback(
    recyclerView: RecyclerView,
    onScrollToLastItem: (() -> Unit)?,
    lastItemsCount: Int?
) {
    val currentCallback = recyclerView.getTag(R.string.on_scrolled_to_last_item_callback)
            as? RecyclerView.OnChildAttachStateChangeListener

    val currentFunction = recyclerView.getTag(R.string.on_scrolled_to_last_item_function)
    val currentCount = recyclerView.getTag(R.string.on_scrolled_to_last_item_count) as? Int

    // The lambda is compared by identity, so only the same instance together with the same count
    // skips the rebuild.
    if (currentCallback != null && currentCount == lastItemsCount && currentFunction === onScrollToLastItem)
        return

    // The old listener is removed before a new one is added, so listeners do not pile up across
    // rebinds.
    if (currentCallback != null) {
        recyclerView.removeOnChildAttachStateChangeListener(currentCallback)
    }

    val callback = if (onScrollToLastItem != null) {
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                recyclerView.adapter?.let { adapter ->
                    val itemCount = adapter.itemCount
                    val lastItemPosition = itemCount - (lastItemsCount ?: 1).coerceAtLeast(1)
                    val viewHolder = recyclerView.get(view)

                    // This matches on every attach of that position, so scrolling away and back
                    // triggers the callback again.
                    if (viewHolder?.bindingAdapterPosition == lastItemPosition)
                        onScrollToLastItem()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) { }
        }
    }
    else null

    // With a null lambda no listener is added, and the tags below are cleared.
    if (callback != null)
        recyclerView.addOnChildAttachStateChangeListener(callback)

    // These tags hold the state that the early-return check compares on the next call.
    recyclerView.setTag(R.string.on_scrolled_to_last_item_callback, callback)
    recyclerView.setTag(R.string.on_scrolled_to_last_item_function, onScrollToLastItem)
    recyclerView.setTag(R.string.on_scrolled_to_last_item_count, lastItemsCount)
}

/**
 * A ViewPager2 resolves to its inner RecyclerView through recycler(), and any other view yields
 * null.
 */
private fun View.recyclerView(): RecyclerView? {
    return when (this) {
        is RecyclerView -> this
        is ViewPager2 -> recycler()
        else -> null
    }
}

/**
 * Logs an error only; it never throws or stops the calling adapter.
 */
private fun checkCorrectAdapter(view: View) {
    view.recyclerView()?.adapter.run {
        if (this is HeaderFooterListAdapter<*> || this is BaseListAdapter<*>)
            Log.e(
                "BindingAdapter",
                "For HeaderFooterListAdapter or BaseListAdapter use bind:itemsAsync + bind:headerAsync + bind:footerAsync binding!"
            )
    }
}
