/*
 * Wraps Android and AndroidX listener interfaces as Kotlin functions that take optional lambdas
 * and build an anonymous listener forwarding each framework event to the matching lambda. Most of
 * them attach that listener to the receiver right away and return it, so the caller can later
 * remove or unregister it. A null lambda makes that event do nothing. For events that must return
 * a value, a null lambda yields a fixed default or the base class's result. DrawableCallback,
 * gestureCallback and scaleGestureCallback only build the object, and the caller attaches it.
 */
package com.briletec.ui.utils

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Fires callback only when the view's width or height changes, not when it just moves. Example:
 * bounds 0..100 by 0..50 becoming 20..120 by 0..50 keep width 100 and height 50, so nothing is
 * called. Keep the returned listener to pass to removeOnLayoutChangeListener.
 */
fun View.addOnSizeChangedCallback(callback: (oldW: Int, oldH: Int, w: Int, h: Int) -> Unit): View.OnLayoutChangeListener =
        object : View.OnLayoutChangeListener{
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                val oldWidth: Int = oldRight - oldLeft
                val oldHeight: Int = oldBottom - oldTop

                val width: Int = right - left
                val height: Int = bottom - top

                // When the old bounds are all zero, the callback receives 0 for the old width and
                // height.
                if (oldWidth != width || oldHeight != height) {
                    callback(oldWidth, oldHeight, width, height)
                }
            }
        }.also { this.addOnLayoutChangeListener(it) }

/**
 * The result is whatever addBottomSheetCallback returns; the callback object built here is not
 * handed back.
 */
fun BottomSheetBehavior<*>.addCallback(
        onSlide: ((view: View, slideOffset: Float) -> Unit)? = null,
        onStateChanged: ((view: View, newState: Int) -> Unit)? = null
) = addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(view: View, slideOffset: Float) {
        onSlide?.invoke(view, slideOffset)
    }

    override fun onStateChanged(view: View, newState: Int) {
        onStateChanged?.invoke(view, newState)
    }
})

/**
 * All three lambdas are optional, so a caller can listen for only page selection, only scrolling
 * or only state changes.
 */
fun ViewPager.addOnPageChangeCallbacks(
        selected: ((position: Int) -> Unit)? = null,
        scrolled: ((position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit)? = null,
        stateChanged: ((state: Int) -> Unit)? = null
): ViewPager.OnPageChangeListener = object: androidx.viewpager.widget.ViewPager.OnPageChangeListener{
    override fun onPageSelected(position: Int) {
        selected?.invoke(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        scrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
        stateChanged?.invoke(state)
    }
}.also { addOnPageChangeListener(it) }

/**
 * Only page selection is forwarded, and the lambda is required. The base class handles scrolling
 * and state events.
 */
fun ViewPager2.addOnPageChangeCallback(
        onPageSelected: (position: Int) -> Unit
): ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // The base implementation runs before the lambda.
        super.onPageSelected(position)
        onPageSelected.invoke(position)
    }
}.also { registerOnPageChangeCallback(it) }

/**
 * The lambda parameter types follow the overrides below. The text passed to before is non-null,
 * while the one passed to onChange is nullable.
 */
fun TextView.addTextChangedCallbacks(
        before: ((s: CharSequence, start: Int, count: Int, after: Int) -> Unit)? = null,
        onChange: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null,
        after: ((s: Editable) -> Unit)? = null
): TextWatcher = object: TextWatcher{
    override fun afterTextChanged(editable: Editable) {
        after?.invoke(editable)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        before?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChange?.invoke(s, start, before, count)
    }
}.also { addTextChangedListener(it) }

/**
 * Uses set, not add, so this replaces any query listener already on the SearchView.
 */
fun SearchView.setOnQueryTextCallbacks(
        onSubmit: ((String?) -> Boolean)? = null,
        onChange: ((String?) -> Boolean)? = null
): SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener{
    // With no lambda, both methods return false. That reports the event as unhandled, leaving the
    // SearchView to its default behaviour.
    override fun onQueryTextSubmit(query: String?) = onSubmit?.invoke(query) ?: false
    override fun onQueryTextChange(newText: String?) = onChange?.invoke(newText) ?: false
}.also { setOnQueryTextListener(it) }

/**
 * Like the SearchView helper, this replaces any earlier expand listener on the item.
 */
fun MenuItem.setOnActionExpandCallbacks(
        onExpand: ((MenuItem) -> Boolean)? = null,
        onCollapse: ((MenuItem) -> Boolean)? = null
): MenuItem.OnActionExpandListener = object : MenuItem.OnActionExpandListener {
    // With no lambda, both methods return true, which lets the action view expand or collapse. A
    // lambda returning false blocks that change.
    override fun onMenuItemActionExpand(item: MenuItem) = onExpand?.invoke(item) ?: true
    override fun onMenuItemActionCollapse(item: MenuItem) = onCollapse?.invoke(item) ?: true
}.also { setOnActionExpandListener(it) }

/**
 * Each lambda is optional. Events with no lambda are ignored.
 */
fun Animator.addCallbacks(
        onStart: ((animation: Animator) -> Unit)? = null,
        onEnd: ((animation: Animator) -> Unit)? = null,
        onCancel: ((animation: Animator) -> Unit)? = null,
        onRepeat: ((animation: Animator) -> Unit)? = null
): Animator.AnimatorListener = object : Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator) {
        onRepeat?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        onCancel?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke(animation)
    }
}.also { addListener(it) }

/**
 * A drawable keeps its callback only weakly, so the caller must keep the returned callback for as
 * long as invalidations should arrive.
 */
fun Drawable.onInvalidate(
        block: (who: Drawable) -> Unit
): Drawable.Callback {
    // Only invalidations are forwarded; schedule and unschedule stay null, so requests to schedule
    // frames are dropped. Assigning callback replaces any callback the drawable already had, such
    // as a host view.
    return DrawableCallback(invalidate = { block(it) }).also { callback = it }
}

/**
 * Builds a Drawable.Callback without attaching it to any drawable. Each null lambda turns its
 * event into a no-op.
 */
fun DrawableCallback(
        schedule: ((who: Drawable, what: Runnable, whenMillis: Long) -> Unit)? = null,
        unschedule: ((who: Drawable, what: Runnable) -> Unit)? = null,
        invalidate: ((who: Drawable) -> Unit)? = null
): Drawable.Callback = object : Drawable.Callback{
    override fun scheduleDrawable(who: Drawable, what: Runnable, whenMillis: Long) {
        schedule?.invoke(who, what, whenMillis)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unschedule?.invoke(who, what)
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidate?.invoke(who)
    }
}

/**
 * Every null lambda falls back to the matching OnGestureListenerEx method. So a caller overrides
 * only the gestures it cares about, and the rest keep the base behaviour.
 */
fun gestureCallback(
        onDown: ((event: MotionEvent?) -> Boolean)? = null,
        onShowPress: ((event: MotionEvent?) -> Unit)? = null,
        onSingleTapUp: ((event: MotionEvent?) -> Boolean)? = null,
        onScroll: ((event1: MotionEvent?, event2: MotionEvent?, distanceX: Float, distanceY: Float) -> Boolean)? = null,
        onLongPress: ((event: MotionEvent?) -> Unit)? = null,
        onFling: ((event1: MotionEvent?, event2: MotionEvent?, velocityX: Float, velocityY: Float) -> Boolean)? = null
): OnGestureListenerEx = object : OnGestureListenerEx() {
    override fun onDown(e: MotionEvent): Boolean = onDown?.invoke(e) ?: super.onDown(e)
    // A present lambda returns Unit, which is non-null, so the base method runs only when
    // onShowPress is null.
    override fun onShowPress(e: MotionEvent) = onShowPress?.invoke(e) ?: super.onShowPress(e)
    override fun onSingleTapUp(e: MotionEvent): Boolean = onSingleTapUp?.invoke(e) ?: super.onSingleTapUp(e)
    // The first event is nullable here, and the lambda receives it as it is.
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) = onScroll?.invoke(e1, e2, distanceX, distanceY) ?: super.onScroll(e1, e2, distanceX, distanceY)
    override fun onLongPress(e: MotionEvent) = onLongPress?.invoke(e) ?: super.onLongPress(e)
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) = onFling?.invoke(e1, e2, velocityX, velocityY) ?: super.onFling(e1, e2, velocityX, velocityY)
}

/**
 * Builds a scale listener in the same way: every null lambda falls back to the matching
 * OnScaleGestureListenerEx method.
 */
fun scaleGestureCallback(
        onScale: ((detector: ScaleGestureDetector?) -> Boolean)? = null,
        onScaleBegin: ((detector: ScaleGestureDetector?) -> Boolean)? = null,
        onScaleEnd: ((detector: ScaleGestureDetector?) -> Unit)? = null
): OnScaleGestureListenerEx = object : OnScaleGestureListenerEx() {
    override fun onScale(detector: ScaleGestureDetector) = onScale?.invoke(detector) ?: super.onScale(detector)
    override fun onScaleBegin(detector: ScaleGestureDetector) = onScaleBegin?.invoke(detector) ?: super.onScaleBegin(detector)
    // The let {} turns any lambda result into Unit, so super.onScaleEnd runs only when onScaleEnd
    // is null.
    override fun onScaleEnd(detector: ScaleGestureDetector) = onScaleEnd?.invoke(detector)?.let {} ?: super.onScaleEnd(detector)
}
