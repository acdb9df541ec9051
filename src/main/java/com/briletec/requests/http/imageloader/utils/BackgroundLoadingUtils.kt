/*
 * Tracks which adapter item positions are on screen in a RecyclerView or ViewPager2 and reports
 * that range to a VisiblyRangeChangeListener. Attaching registers an adapter data observer and a
 * child attach listener, and each of their callbacks starts a fresh range computation on the
 * activity's lifecycle scope. All state lives in view tags, so a later detach can find and remove
 * it. The lifecycle variant adds a window attach listener, so tracking runs only while the view is
 * in a window.
 */
package com.briletec.requests.http.imageloader.utils

import android.view.View
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.requests.R
import com.briletec.ui.adapters.IndexedMapper
import com.briletec.ui.utils.get
import com.briletec.ui.utils.recycler
import com.briletec.utils.asActivity
import com.briletec.utils.launchUI
import kotlinx.coroutines.Job

fun View.attachVisibleRangeToLifecycle(rangeListener: VisiblyRangeChangeListener) {
    // When the same listener instance is already bound, the call returns early, so repeated calls
    // do not register anything twice.
    if (attachedToLifecycleVisibleVisiblyRangeChangeListener === rangeListener) return
    attachedToLifecycleVisibleVisiblyRangeChangeListener = rangeListener
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            attachVisibleRange(rangeListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            detachVisibleRange()
        }
    }
    // Drops the attach listener from an earlier call, so that an old one cannot re-attach its own
    // range listener on the next window attach.
    removeOnAttachStateChangeListener(visibleRangeChangeOnAttachListener)
    visibleRangeChangeOnAttachListener = listener
    addOnAttachStateChangeListener(listener)

    // Tears down tracking from an earlier call. That teardown reports an empty range to the
    // previous listener.
    if (attachedVisibleRangeListener != null) {
        detachVisibleRange()
    }
    // onViewAttachedToWindow does not fire for a view that is already in a window, so tracking is
    // started here directly.
    if (isAttachedToWindow) {
        attachVisibleRange(rangeListener)
    }
}

fun View.detachBackgroundLoadingFromLifecycle() {
    removeOnAttachStateChangeListener(visibleRangeChangeOnAttachListener)
    visibleRangeChangeOnAttachListener = null
    // Clearing this tag means a later attachVisibleRangeToLifecycle with the same listener is not
    // skipped by the identity check.
    attachedToLifecycleVisibleVisiblyRangeChangeListener = null
    detachVisibleRange()
}

fun RecyclerView.attachVisibleRange(listener: VisiblyRangeChangeListener) {
    if (attachedVisibleRangeListener != null) {
        detachVisibleRange()
    }
    // Each run cancels the pending job, so a burst of notifications yields only the last
    // computation.
    var submitJob: Job? = null
    // Recomputes the range of visible item positions and reports it, cancelling any pending computation
    val applyRange = {
        submitJob?.cancel()
        submitJob = context.asActivity()?.lifecycleScope?.launchUI {
            // With no children, nothing is reported, and the listener keeps its previous range.
            if (childCount > 0) {
                val adapter = adapter
                val mapper = (adapter as? IndexedMapper) ?: IndexedMapper.DEFAULT
                // For example, children mapping to positions 3, 4 and 5 give 3..5. If any child
                // maps to a negative position, the whole report becomes IntRange.EMPTY instead of
                // a partial range.
                val min = children.minOf { mapper.toItemsPosition(get(it)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION) }
                val max = children.maxOf { mapper.toItemsPosition(get(it)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION) }
                listener.onRangeChanged(if (min >= 0 && max >= 0) min..max else IntRange.EMPTY)
            }
        }
    }
    applyRange()

    val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            applyRange()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            applyRange()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            applyRange()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            applyRange()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            applyRange()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            applyRange()
        }
    }
    val scrollListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            applyRange()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            applyRange()
        }
    }
    adapter?.registerAdapterDataObserver(dataObserver)
    addOnChildAttachStateChangeListener(scrollListener)

    // The tags hold the observer and the listener, so detachVisibleRange can remove them without
    // other references.
    setTag(R.string.range_change_data_changed_observer, dataObserver)
    setTag(R.string.range_change_scroll_listener, scrollListener)
    attachedVisibleRangeListener = listener
}

fun RecyclerView.detachVisibleRange() {
    (getTag(R.string.range_change_data_changed_observer) as? RecyclerView.AdapterDataObserver)?.let {
        try {
            // RecyclerView throws IllegalStateException when the observer is not registered on the
            // current adapter. The exception is caught and printed.
            adapter?.unregisterAdapterDataObserver(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    (getTag(R.string.range_change_scroll_listener) as? RecyclerView.OnChildAttachStateChangeListener)?.let {
        removeOnChildAttachStateChangeListener(it)
    }
    // Tells the listener that nothing is visible before it is dropped.
    attachedVisibleRangeListener?.onRangeChanged(IntRange.EMPTY)
    setTag(R.string.range_change_data_changed_observer, null)
    setTag(R.string.range_change_scroll_listener, null)
    attachedVisibleRangeListener = null
}

fun ViewPager2.attachVisibleRange(listener: VisiblyRangeChangeListener) {
    // Works on the RecyclerView returned by recycler(), so paging is tracked like any list.
    recycler().attachVisibleRange(listener)
}

fun ViewPager2.detachVisibleRange() {
    recycler().detachVisibleRange()
}

fun View.attachVisibleRange(listener: VisiblyRangeChangeListener) {
    // Views that are neither a RecyclerView nor a ViewPager2 are ignored without any report.
    if (this is RecyclerView) {
        attachVisibleRange(listener)
    } else if (this is ViewPager2) {
        attachVisibleRange(listener)
    }
}

fun View.detachVisibleRange() {
    if (this is RecyclerView) {
        detachVisibleRange()
    } else if (this is ViewPager2) {
        detachVisibleRange()
    }
}

/**
 * Extension properties cannot hold fields, so each value is stored in a view tag keyed by a string
 * resource id.
 */
private var View.attachedVisibleRangeListener: VisiblyRangeChangeListener?
    get() = (getTag(R.string.visible_range_change_listener) as? VisiblyRangeChangeListener)
    set(value) {
        setTag(R.string.visible_range_change_listener, value)
    }

private var View.visibleRangeChangeOnAttachListener: View.OnAttachStateChangeListener?
    get() = getTag(R.string.range_change_on_attach_listener) as? View.OnAttachStateChangeListener
    set(value) {
        setTag(R.string.range_change_on_attach_listener, value)
    }

private var View.attachedToLifecycleVisibleVisiblyRangeChangeListener: VisiblyRangeChangeListener?
    get() = (getTag(R.string.range_change_listener_to_lifecycle) as? VisiblyRangeChangeListener)
    set(value) {
        setTag(R.string.range_change_listener_to_lifecycle, value)
    }
