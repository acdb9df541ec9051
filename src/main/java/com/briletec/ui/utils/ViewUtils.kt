/*
 * View helpers in regions: padding and position shortcuts, a depth-first view search, compat
 * wrappers for elevation and drawable tint, a process-wide tap throttle and an in-button progress
 * indicator. The progress functions keep their state in view tags under R.string keys, so
 * showProgress, placeProgress and dismissProgress share data through the view itself and need no
 * fields.
 */
package com.briletec.ui.utils

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager2.widget.ViewPager2
import com.briletec.ui.R
import com.briletec.utils.dp
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

//#region Padding
var View.paddingStartCompat: Int
    get() = paddingStart
    set(value) = setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)

/**
 * Relative padding follows layout direction, so start and end swap sides in right-to-left layouts;
 * each setter keeps the other three sides.
 */
var View.paddingEndCompat: Int
    get() = paddingEnd
    set(value) = setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)

fun View.setPaddingTopCompat(top: Int) = setPaddingRelative(paddingStart, top, paddingEnd, paddingBottom)

fun View.setPaddingBottomCompat(bottom: Int) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottom)
//#endregion

//#region Position and size
/**
 * The view's left edge in its window.
 */
fun View.totalLeft(): Int = IntArray(2).also { getLocationInWindow(it) }[0]

/**
 * Window coordinates include the offsets of every ancestor, not just the parent.
 */
fun View.totalTop(): Int = IntArray(2).also { getLocationInWindow(it) }[1]

fun View.totalBottom(): Int = totalTop() + height

/**
 * True until the view has been laid out with a size.
 */
val View.hasNoSize: Boolean
    get() = width == 0 || height == 0

/**
 * Reads only scaleX; setScale keeps both axes equal.
 */
fun View.getScale(): Float = scaleX

fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}
//#endregion

/**
 * The first view, this one included, that matches predicate, searching depth first.
 */
fun View.findView(predicate: (View) -> Boolean): View? {
    // Each view is tested before its children, and children in index order, so the first match
    // down the earliest branch wins.
    if (predicate(this)) return this
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).findView(predicate)?.let { return it }
        }
    }
    return null
}

/**
 * The RecyclerView a ViewPager2 shows its pages in.
 */
fun ViewPager2.recycler(): RecyclerView = getChildAt(0) as RecyclerView

/**
 * The holder of a child view, or null for a view that is not this list's child.
 */
fun RecyclerView.get(child: View): RecyclerView.ViewHolder? =
    if (child.parent === this) getChildViewHolder(child) else null

/**
 * Suspends until the view's queue has run what was posted before, e.g. one layout pass.
 */
suspend fun View.awaitPost() = suspendCancellableCoroutine { continuation ->
    val runnable = Runnable { continuation.resume(Unit) }
    // If the view isn't attached, post holds the runnable until it is.
    post(runnable)
    // Removing the runnable on cancel keeps it from resuming a finished continuation.
    continuation.invokeOnCancellation { removeCallbacks(runnable) }
}

//#region Compatibility
var View.elevationCompat: Float
    get() = ViewCompat.getElevation(this)
    set(value) = ViewCompat.setElevation(this, value)

/**
 * JvmName avoids a clash with the getter and setter Kotlin generates for elevationCompat, which
 * have the same JVM signatures.
 */
@JvmName("getElevationCompatOf")
fun View.getElevationCompat(): Float = elevationCompat

@JvmName("setElevationCompatOf")
fun View.setElevationCompat(elevation: Float) {
    elevationCompat = elevation
}

var TextView.drawableTintCompat: ColorStateList?
    get() = TextViewCompat.getCompoundDrawableTintList(this)
    set(value) = TextViewCompat.setCompoundDrawableTintList(this, value)

/**
 * Same clash as for elevation, here with the drawableTintCompat accessors.
 */
@JvmName("getDrawableTintCompatOf")
fun TextView.getDrawableTintCompat(): ColorStateList? = drawableTintCompat

@JvmName("setDrawableTintCompatOf")
fun TextView.setDrawableTintCompat(tint: ColorStateList?) {
    drawableTintCompat = tint
}

fun TextView.setDrawableTintModeCompat(mode: PorterDuff.Mode?) =
    TextViewCompat.setCompoundDrawableTintMode(this, mode)
//#endregion

//#region Taps
private var lastGroupTapTime = 0L

/**
 * A click listener shared by a group: all views set up this way form one group, and after a tap
 * on any of them, taps on all of them are ignored for groupTapDelay milliseconds, so a double tap
 * cannot start two actions.
 */
fun View.setOnGroupSingleTap(groupTapDelay: Long = DEFAULT_GROUP_TAP_DELAY, callback: (View) -> Unit) {
    // Replaces any click listener the view already has.
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime isn't changed by clock settings. With 500, taps at 10000 and 10300 run
        // once; one at 10500 runs again.
        if (now - lastGroupTapTime < groupTapDelay) return@setOnClickListener
        // Only taps that pass update the time, so ignored taps don't extend the wait.
        lastGroupTapTime = now
        callback(view)
    }
}

const val DEFAULT_GROUP_TAP_DELAY = 500L
//#endregion

//#region Progress in a button
/**
 * Replaces the text with a spinning indicator of the given color, as tall as the view less
 * padding on each side; the text is kept and dismissProgress puts it back.
 */
fun TextView.showProgress(padding: Int = 0, strokeWidth: Int = 2.dp, color: Int = currentTextColor) {
    // A second call while shown does nothing, which also keeps the saved text from being
    // overwritten with the empty one.
    if (hasProgress()) return
    setTag(R.string.tag_button_text, text)
    val progress = CircularProgressDrawable(context).apply {
        setColorSchemeColors(color)
        this.strokeWidth = strokeWidth.toFloat()
    }
    setTag(R.string.tag_button_progress_watcher, progress)
    setTag(R.string.tag_button_progress_padding, padding)
    text = ""
    placeProgress()
    // The indicator is placed again whenever the view's size changes; the returned handle is kept
    // so dismissProgress can remove it.
    val sizeCallback = addOnSizeChangedCallback { _, _, _, _ -> placeProgress() }
    setTag(R.string.tag_button_progress_size_change_callback, sizeCallback)
    // The overlay draws above the view's content, within the bounds set by placeProgress.
    overlay.add(progress)
    progress.start()
}

fun TextView.hasProgress(): Boolean = getTag(R.string.tag_button_progress_watcher) != null

fun TextView.dismissProgress() {
    val progress = getTag(R.string.tag_button_progress_watcher) as? CircularProgressDrawable ?: return
    progress.stop()
    overlay.remove(progress)
    (getTag(R.string.tag_button_progress_size_change_callback) as? View.OnLayoutChangeListener)
        ?.let(::removeOnLayoutChangeListener)
    // Restores the saved text; the tags are then cleared so hasProgress is false and showProgress
    // can run again.
    text = getTag(R.string.tag_button_text) as? CharSequence
    setTag(R.string.tag_button_progress_watcher, null)
    setTag(R.string.tag_button_progress_size_change_callback, null)
    setTag(R.string.tag_button_progress_padding, null)
    setTag(R.string.tag_button_text, null)
}

private fun TextView.placeProgress() {
    val progress = getTag(R.string.tag_button_progress_watcher) as? CircularProgressDrawable ?: return
    val padding = getTag(R.string.tag_button_progress_padding) as? Int ?: 0
    // Height 48 and padding 8 give size 32; with stroke 4 the radius is 14, so the ring's outer
    // edge sits 16 from its centre.
    val size = (height - 2 * padding).coerceAtLeast(0)
    progress.centerRadius = ((size - progress.strokeWidth) / 2f).coerceAtLeast(0f)
    // Width 200 puts left at 84 and top at 8, centring the square.
    val left = (width - size) / 2
    val top = (height - size) / 2
    progress.setBounds(left, top, left + size, top + size)
}
//#endregion

//#region Bottom sheet
/**
 * The sheet view of the dialog, once its content is set.
 */
val BottomSheetDialog.bottomSheet: FrameLayout?
    get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)

/**
 * The dialog's outer container that holds the sheet and its touch-outside area.
 */
val BottomSheetDialog.bottomSheetContainer: FrameLayout?
    get() = findViewById(com.google.android.material.R.id.container)
//#endregion
