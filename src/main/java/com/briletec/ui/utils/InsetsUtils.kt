/*
 * Sets up edge-to-edge windows and reads window insets through extensions on Window, View,
 * WindowInsetsCompat, Fragment and BottomSheetDialog. The Window and Fragment setup variants all
 * end in View.setupEdgeToEdge. That function installs an apply-insets listener and an
 * insets-animation callback that share a local flag, so each dispatch tells the caller whether an
 * IME animation is running. The General variants apply status-bar, navigation and IME padding on
 * every dispatch. The WithImeAnim variants move the bottom padding to the per-frame animation
 * callback, then apply it once more after the animation ends. The bottom-sheet variant keeps the
 * last insets and slide offset in locals shared by three callbacks.
 */
package com.briletec.ui.utils

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors
import com.briletec.ui.R
import com.briletec.ui.controls.ProgressViewInsetsType
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.briletec.utils.onDestroy
import com.briletec.utils.onResume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Runs inside lifecycleScope and returns the Job, so the caller can cancel the repeated hiding.
 * With the flag set, the bars are hidden six times with 500 ms after each round, so the coroutine
 * lasts about 3000 ms. Without it, they are hidden once.
 */
fun AppCompatActivity.toFullScreenMode(useWindowTransparentFix: Boolean = false): Job =
    lifecycleScope.launchHere {
        if (useWindowTransparentFix) {
            // Hide the system bars repeatedly, every 500 ms
            repeat(6) {
                window.insetsControllerCompat().apply {
                    hide(WindowInsetsCompat.Type.systemBars())
                    // With this behavior, a swipe shows the hidden bars only temporarily.
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
                delay(500)
            }
        } else {
            window.insetsControllerCompat().apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

/**
 * Returns the controller bound to this window and its decor view; the icon-appearance properties
 * below read and write through it.
 */
fun Window.insetsControllerCompat(): WindowInsetsControllerCompat = WindowCompat.getInsetsController(this, decorView)
/**
 * Null until the decor view is attached and has received insets.
 */
fun Window.rootInsets(): WindowInsetsCompat? = decorView.rootInsets()

/**
 * Up to API 29 the window resizes for the keyboard. From API 30 it does nothing, and the IME inset
 * is instead applied as padding by the setup functions below.
 */
fun Window.adjustNothingOrResize() {
    @Suppress("DEPRECATION")
    setSoftInputMode(if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    )
}

fun View.rootInsets(): WindowInsetsCompat? = ViewCompat.getRootWindowInsets(this)

fun WindowInsetsCompat.statusBar(): Insets = getInsets(WindowInsetsCompat.Type.statusBars())
fun WindowInsetsCompat.navigationBars(): Insets = getInsets(WindowInsetsCompat.Type.navigationBars())
fun WindowInsetsCompat.captionBar(): Insets = getInsets(WindowInsetsCompat.Type.captionBar())
fun WindowInsetsCompat.ime(): Insets = getInsets(WindowInsetsCompat.Type.ime())
fun WindowInsetsCompat.systemGestures(): Insets = getInsets(WindowInsetsCompat.Type.systemGestures())
fun WindowInsetsCompat.mandatorySystemGestures(): Insets = getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
fun WindowInsetsCompat.tappableElement(): Insets = getInsets(WindowInsetsCompat.Type.tappableElement())
fun WindowInsetsCompat.displayCutout(): Insets = getInsets(WindowInsetsCompat.Type.displayCutout())
fun WindowInsetsCompat.systemBars(): Insets = getInsets(WindowInsetsCompat.Type.systemBars())
/**
 * Navigation-bar bottom minus IME bottom, clamped at zero. With a 48 px bar and no keyboard this
 * gives 48; with a 300 px keyboard, 48 − 300 = −252 becomes 0, because the IME padding on root
 * then covers that space.
 */
fun WindowInsetsCompat.navIme(): Int = (navigationBars().bottom - ime().bottom).coerceAtLeast(0)

/**
 * These stable variants use getInsetsIgnoringVisibility, so they report the inset the bars would
 * take even while hidden.
 */
fun WindowInsetsCompat.stableStatusBar(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
fun WindowInsetsCompat.stableNavigationBars(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
fun WindowInsetsCompat.stableCaptionBar(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.captionBar())
fun WindowInsetsCompat.stableIme(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.ime())
fun WindowInsetsCompat.stableSystemGestures(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemGestures())
fun WindowInsetsCompat.stableMandatorySystemGestures(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.mandatorySystemGestures())
fun WindowInsetsCompat.stableTappableElement(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.tappableElement())
fun WindowInsetsCompat.stableDisplayCutout(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.displayCutout())
fun WindowInsetsCompat.stableSystemBars(): Insets = getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
fun WindowInsetsCompat.stableNavIme(): Int = (stableNavigationBars().bottom - stableIme().bottom).coerceAtLeast(0)

/**
 * A positive bottom tappable-element inset is what the setup functions read as a bar that takes
 * taps, and they then use navColor instead of gestureColor.
 */
val WindowInsetsCompat.hasTappableElement: Boolean get() = stableTappableElement().bottom > 0

/**
 * Reads the window metrics, which exist only from API 30. Below that, or if the read throws, the
 * result is null, and callers compare with == false so that null counts like true.
 */
private val Window.hasTappableElement: Boolean? get() {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        try { WindowInsetsCompat.toWindowInsetsCompat(windowManager.currentWindowMetrics.windowInsets).hasTappableElement } catch (e: Exception) {
            e.printStackTrace()
            null
        } else null
}

/**
 * Only on API 30 exactly, and only when nothing tappable sits at the bottom, does this return the
 * mandatory-gesture bottom inset; every other case gives 0.
 */
fun WindowInsetsCompat.patchingBottomFullScreenInsetForAndroid11(): Int {
    return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R && tappableElement().bottom == 0)
        mandatorySystemGestures().bottom else 0
}

/**
 * Writes only on a change. The icon flag is the inverse of the colour's lightness, so a light bar
 * colour gets dark icons.
 */
fun Window.updateNavigationBarColor(color: Int) {
    if (navigationBarColor != color) {
        navigationBarColor = color
        isLightNavigationBarIconsCompat = !MaterialColors.isColorLight(color)
    }
}

fun Window.useNeverCutoutEdges() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Cutout modes NEVER and SHORT_EDGES need API 28, so older versions leave the attributes
        // as they are.
        attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
    }
}

fun Window.useShortCutoutEdges() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

fun Window.useAlwaysCutoutEdges() {
    // ALWAYS exists only from API 30, hence the higher guard than the two functions above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

/**
 * Below API 29 the getter reports false and the setter does nothing.
 */
var Window.isNavigationBarContrastEnforcedCompat: Boolean
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        isNavigationBarContrastEnforced else false
    set(value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            isNavigationBarContrastEnforced = value
    }

/**
 * The value is the inverse of isAppearanceLightStatusBars: setting true sets it to false, and the
 * getter then returns true.
 */
var Window.isLightStatusBarIconsCompat: Boolean
    get() = !insetsControllerCompat().isAppearanceLightStatusBars
    set(value) { insetsControllerCompat().isAppearanceLightStatusBars = !value }

/**
 * Inverted, like isLightStatusBarIconsCompat. Setting true gives dark-background
 * appearance, which means light icons.
 */
var Window.isLightNavigationBarIconsCompat: Boolean
    get() = !insetsControllerCompat().isAppearanceLightNavigationBars
    set(value) { insetsControllerCompat().isAppearanceLightNavigationBars = !value }

/**
 * Must run before inset callbacks are relied on. Without setDecorFitsSystemWindows(false) the
 * framework pads the content itself, and the transparent bar colours take effect only with
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
 */
fun Window.initEdgeToEdge() {
    adjustNothingOrResize()
    WindowCompat.setDecorFitsSystemWindows(this, false)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
}

fun Window.setupEdgeToEdge(
    root: View,
    navBarColor: Int? = null,
    gestureBarColor: Int? = null,
    progressViewInsets: Set<ProgressViewInsetsType>? = setOf(ProgressViewInsetsType.NAVIGATION_BARS),
    onInsetsChangedAnimated: ((WindowInsetsCompat) -> WindowInsetsCompat)? = null,
    onInsetsChanged: (insets: WindowInsetsCompat, isAnimate: Boolean) -> WindowInsetsCompat,
) {
    initEdgeToEdge()

    // The set is stored as a tag on the decor view under the string-resource key. A null or empty
    // set leaves any existing tag untouched.
    if (!progressViewInsets.isNullOrEmpty())
        decorView.setTag(R.string.list_of_progress_view_insets, progressViewInsets)

    // The default bar colour is semi-transparent black; the gesture colour defaults to fully
    // transparent.
    val navColor = navBarColor ?: 0xAA000000.toInt()
    val gestureColor = gestureBarColor ?: Color.TRANSPARENT
    // Sets the icon colour before the first insets arrive. Only a definite false from the API 30
    // metrics selects the gesture colour.
    isLightNavigationBarIconsCompat = !MaterialColors.isColorLight(if (hasTappableElement == false) gestureColor else navColor)

    // The listener returns the insets unchanged whatever onInsetsChanged returns, so the views
    // below root receive the full insets.
    root.setupEdgeToEdge(onInsetsChangedAnimated = onInsetsChangedAnimated) { insets, isAnimate ->
        updateNavigationBarColor(if (insets.hasTappableElement) navColor else gestureColor)
        onInsetsChanged.invoke(insets, isAnimate)
        insets
    }
}

fun View.setupEdgeToEdge(
    updateOnResume: Boolean = true,
    onInsetsChangedAnimated: ((WindowInsetsCompat) -> WindowInsetsCompat)? = null,
    onInsetsChanged: (insets: WindowInsetsCompat, isAnimate: Boolean) -> WindowInsetsCompat,
) {
    // Shared by both callbacks below: onPrepare sets it, onEnd clears it, and the apply listener
    // passes it on as isAnimate.
    var animateIsRunning = false
    // On API 30 and below, the current insets are dispatched again each time the activity resumes.
    if (updateOnResume && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        // A fragment's or a dialog's view has a lifecycle of its own, whose end unhooks the
        // observer from the activity and ends its coroutine.
        val activity = context.asActivity()
        // Prefers the view's own lifecycle owner, so the re-dispatch coroutine ends with that
        // owner; it falls back to the activity.
        val viewOwner = findViewTreeLifecycleOwner() ?: activity
        val observer = activity?.lifecycle?.onResume {
            viewOwner?.lifecycleScope?.launchHere {
                // Re-dispatch the current insets when the screen resumes
                onInsetsChanged.invoke(awaitRootInsets(), false)
            }
        }
        // When the owner is destroyed, the resume observer is removed from the activity lifecycle
        // so it cannot outlive the view.
        viewOwner?.lifecycle?.onDestroy { observer?.let { activity?.lifecycle?.removeObserver(it) } }
    }

    // The value the caller returns becomes the listener's result, which is what the view passes on
    // to its children.
    setInsetsChangedCallbackCompat { _, insets -> onInsetsChanged.invoke(insets, animateIsRunning) }
    // After an animation ends, requestApplyInsets triggers one more dispatch with isAnimate false.
    // This lets callers that skip padding during animation apply the final values.
    setInsetsAnimationCallbackCompat(onPrepare = { animateIsRunning = true }, onEnd = {
        animateIsRunning = false
        requestApplyInsets()
    }) { insets: WindowInsetsCompat, _: List<WindowInsetsAnimationCompat> ->
        onInsetsChangedAnimated?.invoke(insets) ?: insets
    }
}

/**
 * Applies padding on every dispatch, animated or not. For example, with a 48 px bar and no
 * keyboard the content gets 48 and root gets 0; with an 800 px keyboard the content gets 0 and
 * root gets 800.
 */
fun Window.setupEdgeToEdgeAsGeneral(
    root: View,
    topBar: View?,
    content: View?,
    navBarColor: Int? = null,
    gestureBarColor: Int? = null,
    collapser: AppBarImeCollapser? = (topBar as? AppBarLayout)?.let { AppBarImeCollapser(it, root) },
    onInsetsChanged: ((insets: WindowInsetsCompat, isAnimate: Boolean) -> WindowInsetsCompat)? = null,
) {
    setupEdgeToEdge(root, navBarColor, gestureBarColor) { insets, isAnimate ->
        collapser?.onInsetsChanged(insets.ime().bottom)
        if (topBar != null) topBar.setPaddingTopCompat(insets.statusBar().top)
        if (content != null) content.setPaddingBottomCompat(insets.navIme())
        root.setPaddingBottomCompat(insets.ime().bottom)
        onInsetsChanged?.invoke(insets, isAnimate) ?: insets
    }
}

/**
 * During an IME animation the bottom padding follows each frame in onInsetsChangedAnimated. The
 * regular callback skips it while isAnimate is true and sets it after the closing dispatch.
 */
fun Window.setupEdgeToEdgeWithImeAnim(
    root: View,
    topBar: View?,
    content: View?,
    navBarColor: Int? = null,
    gestureBarColor: Int? = null,
    collapser: AppBarImeCollapser? = (topBar as? AppBarLayout)?.let { AppBarImeCollapser(it, root) },
    onInsetsChangedAnimated: ((WindowInsetsCompat) -> WindowInsetsCompat)? = null,
    onInsetsChanged: ((insets: WindowInsetsCompat, isAnimate: Boolean) -> WindowInsetsCompat)? = null,
) {
    setupEdgeToEdge(
        root,
        navBarColor,
        gestureBarColor,
        onInsetsChangedAnimated = { insets ->
            val navIme = insets.navIme()
            if (content != null) content.setPaddingBottomCompat(navIme)
            root.setPaddingBottomCompat(insets.ime().bottom)
            onInsetsChangedAnimated?.invoke(insets) ?: insets
        },
        onInsetsChanged = { insets, isAnimate ->
            collapser?.onInsetsChanged(insets.ime().bottom)
            if (topBar != null) topBar.setPaddingTopCompat(insets.statusBar().top)
            if (!isAnimate) {
                // Repeats the per-frame padding for dispatches outside an animation, including the
                // one requested in onEnd.
                val navIme = insets.navIme()
                if (content != null) content.setPaddingBottomCompat(navIme)
                root.setPaddingBottomCompat(insets.ime().bottom)
            }
            onInsetsChanged?.invoke(insets, isAnimate) ?: insets
        }
    )
}

/**
 * The gap between the bottom of the decor view and the bottom of root, as measured by totalBottom.
 * It is 0 when the fragment is detached from its activity.
 */
fun Fragment.computeBottomNavigationHeight(root: View): Int {
    return activity?.window?.decorView?.height?.let { it - root.totalBottom() } ?: 0
}

/**
 * The keyboard height minus the space already below root. With a 2400 px decor, root ending at
 * 2280 and a 900 px keyboard, the padding is 900 − 120 = 780; with no keyboard, −120 is clamped to
 * 0.
 */
fun Fragment.setupEdgeToEdgeAsGeneral(
    root: View,
    topBar: View?,
    collapser: AppBarImeCollapser? = (topBar as? AppBarLayout)?.let { AppBarImeCollapser(it, root) },
    onInsetsChanged: ((insets: WindowInsetsCompat, isAnimate: Boolean) -> WindowInsetsCompat)? = null,
) {
    root.setupEdgeToEdge { insets, isAnimate ->
        collapser?.onInsetsChanged(insets.ime().bottom)
        if (topBar != null) topBar.setPaddingTopCompat(insets.statusBar().top)
        root.setPaddingBottomCompat(
            (insets.ime().bottom - computeBottomNavigationHeight(root)).coerceAtLeast(0)
        )
        onInsetsChanged?.invoke(insets, isAnimate) ?: insets
    }
}

fun Fragment.setupEdgeToEdgeWithImeAnim(
    root: View,
    topBar: View?,
    collapser: AppBarImeCollapser? = (topBar as? AppBarLayout)?.let { AppBarImeCollapser(it, root) },
    onInsetsChangedAnimated: ((WindowInsetsCompat) -> WindowInsetsCompat)? = null,
    onInsetsChanged: ((insets: WindowInsetsCompat, isAnimate: Boolean) -> WindowInsetsCompat)? = null,
) {
    // Same split as the Window variant: bottom padding and the collapser run per frame, and the
    // regular callback skips the padding while isAnimate is true.
    root.setupEdgeToEdge(
        onInsetsChangedAnimated = { insets ->
            root.setPaddingBottomCompat(
                (insets.ime().bottom - computeBottomNavigationHeight(root)).coerceAtLeast(0)
            )
            collapser?.onInsetsChanged(insets.ime().bottom)
            onInsetsChangedAnimated?.invoke(insets) ?: insets
        },
        onInsetsChanged = { insets, isAnimate ->
            if (topBar != null) topBar.setPaddingTopCompat(insets.statusBar().top)
            if (!isAnimate) {
                root.setPaddingBottomCompat(
                    (insets.ime().bottom - computeBottomNavigationHeight(root)).coerceAtLeast(0)
                )
            }
            onInsetsChanged?.invoke(insets, isAnimate) ?: insets
        }
    )
}

fun BottomSheetDialog.setupEdgeToEdge(
    navBarColor: Int? = null,
    gestureBarColor: Int? = null,
    setupTopInset: Boolean = true,
    setupBottomInset: Boolean = true,
    onSlideInsets: ((insets: WindowInsetsCompat, slideOffset: Float) -> Unit)? = null,
    onInsetsChanged: ((insets: WindowInsetsCompat) -> Unit)? = null,
) {
    // Shared by the slide, size and insets callbacks. Both slide reports are skipped until the
    // first insets dispatch fills lastInsets.
    var lastInsets: WindowInsetsCompat? = null
    var lastOffset: Float? = null
    if (onSlideInsets != null) {
        behavior.addCallback({ _, slideOffset ->
            lastOffset = slideOffset
            val insets = lastInsets ?: return@addCallback
            onSlideInsets.invoke(insets, computeFitsWindowOffset(slideOffset))
        })
        // A resize reports again with the last slide offset or, before any slide, with the offset
        // for the current settled state. Intermediate states give 0.
        bottomSheet?.addOnSizeChangedCallback { _, _, _, _ ->
            val insets = lastInsets ?: return@addOnSizeChangedCallback
            val offset = behavior.stateOffset() ?: 0f
            onSlideInsets.invoke(insets, computeFitsWindowOffset(lastOffset ?: offset))
        }
    }

    // Cleared first; updateNavigationBarColor below then sets the real colour on each dispatch.
    window?.navigationBarColor = Color.TRANSPARENT
    val navColor = navBarColor ?: 0xAA000000.toInt()
    val gestureColor = gestureBarColor ?: Color.TRANSPARENT
    window?.apply {
        isLightNavigationBarIconsCompat = !MaterialColors.isColorLight(if (hasTappableElement == false) gestureColor else navColor)
    }

    bottomSheetContainer?.setupEdgeToEdge { insets, _ ->
        if (onSlideInsets != null) {
            lastInsets = insets
            val offset = behavior.stateOffset() ?: 0f
            onSlideInsets.invoke(insets, computeFitsWindowOffset(offset))
        }
        window?.updateNavigationBarColor(if (insets.hasTappableElement) navColor else gestureColor)
        onInsetsChanged?.invoke(insets)
        // The returned insets lose the amounts given here before the container passes them on.
        // With setupTopInset false the status-bar top is removed; with setupBottomInset false and
        // a 48 px bar, 48 is removed only while no keyboard shows.
        insets.inset(
            0,
            if (setupTopInset) 0 else insets.statusBar().top,
            0,
            if (!setupBottomInset && insets.ime().bottom <= 0) insets.navigationBars().bottom else 0
        )
    }
}

/**
 * Settled states map to 1, 0 and −1. Dragging, settling and half-expanded give null, which callers
 * replace with 0.
 */
fun <T : View> BottomSheetBehavior<T>.stateOffset(): Float? {
    return when (state) {
        BottomSheetBehavior.STATE_EXPANDED -> 1f
        BottomSheetBehavior.STATE_COLLAPSED -> 0f
        BottomSheetBehavior.STATE_HIDDEN -> -1f
        else -> null
    }
}

/**
 * The offset passes through, clamped at 0, only when the sheet is at least as tall as the decor
 * view. A 0.6 offset stays 0.6 for a 2400 px sheet in a 2400 px window, but becomes 0 for a 1200
 * px sheet.
 */
fun BottomSheetDialog.computeFitsWindowOffset(offset: Float): Float {
    return if ((bottomSheet?.height ?: 0) >= (window?.decorView?.height ?: 0))
        offset.coerceAtLeast(0f) else 0f
}

/**
 * Suspends, waiting on awaitPost between tries, until the view reports root insets; it never
 * returns null.
 */
suspend fun View.awaitRootInsets(): WindowInsetsCompat {
    var insets = rootInsets()
    while (insets == null) {
        awaitPost()
        insets = rootInsets()
    }
    return insets
}

fun View.setInsetsChangedCallbackCompat(
    callback: ((View, WindowInsetsCompat) -> WindowInsetsCompat)?
) {
    // Passing null removes any listener set earlier.
    if (callback == null)
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    else
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> callback.invoke(v, insets) }
}

fun View.setInsetsAnimationCallbackCompat(
    dispatchMode: Int = WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE,
    onStart: ((WindowInsetsAnimationCompat, WindowInsetsAnimationCompat.BoundsCompat) -> WindowInsetsAnimationCompat.BoundsCompat)? = null,
    onPrepare: ((WindowInsetsAnimationCompat) -> Unit)? = null,
    onEnd: ((WindowInsetsAnimationCompat) -> Unit)? = null,
    onProgress: ((WindowInsetsCompat, List<WindowInsetsAnimationCompat>) -> WindowInsetsCompat)?
) {
    // If all four handlers are null, the animation callback is removed instead of installing one
    // that does nothing.
    if (onStart == null && onPrepare == null && onProgress == null && onEnd == null)
        ViewCompat.setWindowInsetsAnimationCallback(this, null)
    else
        ViewCompat.setWindowInsetsAnimationCallback(this, object : WindowInsetsAnimationCompat.Callback(
            dispatchMode
        ) {

            override fun onStart(
                animation: WindowInsetsAnimationCompat,
                bounds: WindowInsetsAnimationCompat.BoundsCompat
            ): WindowInsetsAnimationCompat.BoundsCompat {
                // Without a handler, the bounds go through the default onStart.
                return onStart?.invoke(animation, bounds) ?: super.onStart(animation, bounds)
            }

            override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                onPrepare?.invoke(animation)
            }

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                onEnd?.invoke(animation)
            }

            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: List<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                // Without a handler, each frame's insets are returned unchanged.
                return onProgress?.invoke(insets, runningAnimations) ?: insets
            }
        })
}
