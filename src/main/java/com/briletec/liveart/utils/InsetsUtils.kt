/*
 * Extension helpers that put windows, fragment views and bottom sheet dialogs into edge-to-edge
 * layout and keep view padding in step with system bar and keyboard insets. Each setup path ends
 * in View.setupEdgeToEdge, which installs a ViewCompat insets listener and an insets animation
 * callback on one root view. A local flag shared by both callbacks tells the caller's
 * onInsetsChanged whether an inset animation is running. Window-level variants also turn off decor
 * fitting and choose the navigation bar color. The BottomSheetDialog variants add a colored strip
 * at the bottom of the decor and report sheet offsets alongside the latest insets.
 */
package com.briletec.liveart.utils

import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briletec.ui.utils.awaitPost
import com.briletec.ui.utils.bottomSheet
import com.briletec.ui.utils.iterator
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.briletec.utils.onDestroy

/**
 * Tag that marks the bottom strip view added to a dialog's decor view, so a repeated setup finds
 * and reuses it instead of adding a second one.
 */
private const val TAG_V_BOTTOM = "com.briletec.artquiz.utils.TAG_V_BOTTOM"

fun Window.decorFitsSystemWindowsCompat(fits: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, fits)
}

fun Window.insetsControllerCompat(): WindowInsetsControllerCompat? = WindowCompat.getInsetsController(
    this,
    decorView
)

fun View.rootInsets(): WindowInsetsCompat? =
    ViewCompat.getRootWindowInsets(this)

/**
 * Retries until the root insets are available, waiting on awaitPost between tries; it keeps
 * retrying for as long as they are null, so it returns only once the view has root insets.
 */
suspend fun View.awaitRootInsets(): WindowInsetsCompat {
    var insets = rootInsets()
    while (insets == null) {
        awaitPost()
        insets = rootInsets()
    }
    return insets
}

fun Window.rootInsets(): WindowInsetsCompat? =
    decorView.rootInsets()

// Real insets

fun WindowInsetsCompat.statusBar(): Insets =
    getInsets(WindowInsetsCompat.Type.statusBars())

fun WindowInsetsCompat.navigationBars(): Insets =
    getInsets(WindowInsetsCompat.Type.navigationBars())

fun WindowInsetsCompat.captionBar(): Insets =
    getInsets(WindowInsetsCompat.Type.captionBar())

fun WindowInsetsCompat.ime(): Insets =
    getInsets(WindowInsetsCompat.Type.ime())

fun WindowInsetsCompat.systemGestures(): Insets =
    getInsets(WindowInsetsCompat.Type.systemGestures())

fun WindowInsetsCompat.mandatorySystemGestures(): Insets =
    getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())

fun WindowInsetsCompat.tappableElement(): Insets =
    getInsets(WindowInsetsCompat.Type.tappableElement())

fun WindowInsetsCompat.displayCutout(): Insets =
    getInsets(WindowInsetsCompat.Type.displayCutout())

fun WindowInsetsCompat.systemBars(): Insets =
    getInsets(WindowInsetsCompat.Type.systemBars())

/**
 * Gap between the navigation bar and the keyboard, never negative: nav bottom 48 with IME hidden
 * (0) gives 48, while an IME bottom of 300 gives -252, clamped to 0.
 */
fun WindowInsetsCompat.navIme(): Int =
    (navigationBars().bottom - ime().bottom).coerceAtLeast(0)

// Стабильные insets: значения без учёта текущей видимости системных объектов.

fun WindowInsetsCompat.stableStatusBar(): Insets =
    getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())

fun WindowInsetsCompat.stableNavigationBars(): Insets =
    getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())

fun WindowInsetsCompat.stableCaptionBar(): Insets =
    getInsetsIgnoringVisibility(WindowInsetsCompat.Type.captionBar())

fun WindowInsetsCompat.stableIme(): Insets =
    getInsetsIgnoringVisibility(WindowInsetsCompat.Type.ime())

fun WindowInsetsCompat.stableSystemGestures(): Insets =
    getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemGestures())

fun WindowInsetsCompat.stableMandatorySystemGestures(): Insets =
    getInsetsIgnoringVisibility(WindowInsetsCompat.Type.mandatorySystemGestures())

fun WindowInsetsCompat.stableTappableElement(): Insets =
    getInsetsIgnoringVisibility(WindowInsetsCompat.Type.tappableElement())

fun WindowInsetsCompat.stableDisplayCutout(): Insets =
    getInsetsIgnoringVisibility(WindowInsetsCompat.Type.displayCutout())

fun WindowInsetsCompat.stableSystemBars(): Insets =
    getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())

fun WindowInsetsCompat.stableNavIme(): Int =
    (stableNavigationBars().bottom - stableIme().bottom).coerceAtLeast(0)

// На Android 11 без tappable element снизу нижний inset берётся из mandatory system gestures
fun WindowInsetsCompat.patchingBottomFullScreenInsetForAndroid11(): Int =
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R && tappableElement().bottom == 0) {
        // Returns 0 in every other case, including every API level other than 30.
        mandatorySystemGestures().bottom
    } else 0

/**
 * On API 28 and up, lets the window lay out into the short-edge cutout area; on older versions
 * nothing changes.
 */
@Suppress("DEPRECATION")
fun Window.useShortCutoutEdges() {
    when {
        Build.VERSION.SDK_INT >= 28 -> attributes?.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        else -> Unit
    }
}

// LegacyAccess

@Suppress("DEPRECATION")
var Window.isNavigationBarContrastEnforcedCompat: Boolean
    get() = when {
        // Below API 29 the getter always reports false and the setter does nothing.
        Build.VERSION.SDK_INT >= 29 -> isNavigationBarContrastEnforced
        else -> false
    }
    set(value) {
        when {
            Build.VERSION.SDK_INT >= 29 -> isNavigationBarContrastEnforced = value
            else      -> Unit
        }
    }

/**
 * True means the light-status-bar appearance is off, not on. On API 23 to 30 it reads and flips
 * the deprecated SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit, where setting true clears the bit. On other
 * levels it goes through the insets controller with the value inverted, and the getter returns
 * false when there is no controller.
 */
@Suppress("DEPRECATION")
var Window.isLightStatusBarIconsCompat: Boolean
    get() = when {
        Build.VERSION.SDK_INT >= 23
        && Build.VERSION.SDK_INT < 31 -> decorView.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == 0
        else -> insetsControllerCompat()?.isAppearanceLightStatusBars == false
    }
    set(value) {
        when {
            Build.VERSION.SDK_INT >= 23
            && Build.VERSION.SDK_INT < 31 -> when {
                value -> decorView.systemUiVisibility =
                    decorView.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                else  -> decorView.systemUiVisibility =
                    decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            else -> insetsControllerCompat()?.isAppearanceLightStatusBars = !value
        }
    }

/**
 * Same inverted meaning and API split as isLightStatusBarIconsCompat, applied to the navigation
 * bar flag and controller property.
 */
@Suppress("DEPRECATION")
var Window.isLightNavigationBarIconsCompat: Boolean
    get() = when {
        Build.VERSION.SDK_INT >= 23
        && Build.VERSION.SDK_INT < 31 -> decorView.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR == 0
        else -> insetsControllerCompat()?.isAppearanceLightNavigationBars == false
    }
    set(value) {
        when {
            Build.VERSION.SDK_INT >= 23
            && Build.VERSION.SDK_INT < 31 -> when {
                value -> decorView.systemUiVisibility =
                    decorView.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                else  -> decorView.systemUiVisibility =
                    decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            else -> insetsControllerCompat()?.isAppearanceLightNavigationBars = !value
        }
    }

/**
 * Включает edge-to-edge для окна и подписывает [root] на изменения insets.
 *
 * Если цвета для навигации кнопками ([navBarColor]) и жестами ([gestureBarColor]) совпадают,
 * цвет navigation bar задаётся один раз. Иначе при каждом изменении insets цвет выбирается
 * по наличию нижнего tappableElement: есть — [navBarColor], нет — [gestureBarColor].
 */
fun Window.setupEdgeToEdge(
    root: View,
    navBarColor: Int? = null,
    gestureBarColor: Int? = null,
    onInsetsChangedAnimated: (WindowInsetsCompat.() -> WindowInsetsCompat)? = null,
    onInsetsChanged: WindowInsetsCompat.(animated: Boolean) -> WindowInsetsCompat,
) {
    // Without an explicit color: transparent when the system enforces navigation bar contrast,
    // otherwise the fixed default given here.
    val navColor = navBarColor ?: when {
        isNavigationBarContrastEnforcedCompat -> Color.TRANSPARENT
        else -> 0x55000000
    }
    val gestureColor = gestureBarColor ?: Color.TRANSPARENT
    // Lets the window draw behind the system bars, so the insets reach root's listener and the
    // callbacks can apply them as padding.
    decorFitsSystemWindowsCompat(false)
    // With equal colors the bar color is set once. With different colors, the wrapper below picks
    // a color on every insets change: a bottom tappable element of 126 gives navColor, a bottom
    // tappable element of 0 gives gestureColor.
    if (navColor == gestureColor) {
        this.navigationBarColor = navColor
        root.setupEdgeToEdge(onInsetsChangedAnimated, onInsetsChanged)
    } else {
        root.setupEdgeToEdge(onInsetsChangedAnimated) { animated ->
            navigationBarColor =
                if (tappableElement().bottom > 0) navColor else gestureColor
            // The wrapper returns the incoming insets, not what onInsetsChanged returned.
            onInsetsChanged(animated)
            this
        }
    }
}

fun View.setupEdgeToEdge(
    onInsetsChangedAnimated: (WindowInsetsCompat.() -> WindowInsetsCompat)? = null,
    onInsetsChanged: WindowInsetsCompat.(animated: Boolean) -> WindowInsetsCompat,
) {
    // Shared by both callbacks below. It is true from onPrepare to onEnd of an insets animation,
    // so onInsetsChanged is told animated = true while onProgress is driving per-frame changes.
    var animateIsRunning = false

    if (Build.VERSION.SDK_INT <= 30) {
        // На API <= 30 при каждом onResume заново применяем текущие insets
        // A fragment's or a dialog's view has a lifecycle of its own, whose end unhooks the
        // observer from the activity and ends its coroutine.
        val activity = context.asActivity()
        // Falls back to the activity when no lifecycle owner is attached to the view tree.
        val viewOwner = findViewTreeLifecycleOwner() ?: activity
        // Observes resume on the activity, but launches the coroutine in the view owner's scope.
        // Each resume waits for root insets and then reports them with animated = false.
        val observer = activity?.lifecycle?.onResume {
            viewOwner?.lifecycleScope?.launchHere {
                onInsetsChanged(awaitRootInsets(), false)
            }
        }
        // When the view owner is destroyed, the observer is removed from the activity; if the
        // owner is the activity itself, this happens at the activity's own destruction.
        viewOwner?.lifecycle?.onDestroy { observer?.let { activity?.lifecycle?.removeObserver(it) } }
    }

    // The value onInsetsChanged returns is what ViewCompat receives from this listener.
    setInsetsChangedCallbackCompat { _, insets ->
        onInsetsChanged(insets, animateIsRunning)
    }

    // Without onInsetsChangedAnimated, onProgress hands the insets back unchanged.
    setInsetsAnimationCallbackCompat(
        onPrepare = {
            animateIsRunning = true
        },
        onEnd = {
            animateIsRunning = false
        },
        onProgress = { insets, _ ->
            onInsetsChangedAnimated?.invoke(insets) ?: insets
        }
    )
}

/**
 * Edge-to-edge с типовой обработкой insets: отступ сверху у [toolbar] под status bar,
 * отступ снизу у [content] под navigation bar и у [root] под клавиатуру.
 */
fun Window.setupEdgeToEdgeAsGeneral(
    root: View,
    toolbar: View?,
    content: View?,
    navBarColor: Int? = null,
    gestureBarColor: Int? = null,
) {
    // Example: status top 63, nav bottom 48, IME hidden gives toolbar top 63, content bottom 48,
    // root bottom 0. With the IME at 300, content drops to 0 and root takes 300, so the two
    // paddings never stack.
    setupEdgeToEdge(
        root = root,
        navBarColor = navBarColor,
        gestureBarColor = gestureBarColor,
        onInsetsChangedAnimated = null,
        onInsetsChanged = { _ ->
            toolbar?.setPaddingTopCompat(statusBar().top)
            content?.setPaddingBottomCompat(navIme())
            root.setPaddingBottomCompat(ime().bottom)
            this
        }
    )
}

/**
 * Bottom paddings are written every frame by the animated callback. The non-animated callback
 * writes them only when no animation is running, so the two never compete; the toolbar top is
 * updated on every insets change.
 */
fun Window.setupEdgeToEdgeWithImeAnim(
    root: View,
    toolbar: View?,
    content: View?,
    navBarColor: Int? = null,
    gestureBarColor: Int? = null,
) {
    setupEdgeToEdge(
        root = root,
        navBarColor = navBarColor,
        gestureBarColor = gestureBarColor,
        onInsetsChangedAnimated = {
            content?.setPaddingBottomCompat(navIme())
            root.setPaddingBottomCompat(ime().bottom)
            this
        },
        onInsetsChanged = { animated ->
            toolbar?.setPaddingTopCompat(statusBar().top)
            if (!animated) {
                content?.setPaddingBottomCompat(navIme())
                root.setPaddingBottomCompat(ime().bottom)
            }
            this
        }
    )
}

/**
 * Decor view height minus root.totalBottom(). For example, decor 2400 and totalBottom 2256 give
 * 144. The result is 0 when the fragment has no activity, window or decor view.
 */
fun Fragment.computeBottomNavigationHeight(root: View): Int =
    activity?.window?.decorView?.height?.let { it - root.totalBottom() } ?: 0

/**
 * Only the view-level setup: the fragment variants leave decor fitting and bar colors to whoever
 * set up the window. With IME 900 and a height of 144 below root, the root bottom padding is 756;
 * with the IME hidden it is clamped from -144 to 0.
 */
fun Fragment.setupEdgeToEdgeAsGeneral(root: View, toolbar: Toolbar?) =
    root.setupEdgeToEdge { _ ->
        toolbar?.setPaddingTopCompat(statusBar().top)
        root.setPaddingBottomCompat(
            (ime().bottom - computeBottomNavigationHeight(root)).coerceAtLeast(0)
        )
        this
    }

fun Fragment.setupEdgeToEdgeWithImeAnim(root: View, toolbar: Toolbar?) =
    root.setupEdgeToEdge(
        onInsetsChangedAnimated = {
            root.setPaddingBottomCompat(
                (ime().bottom - computeBottomNavigationHeight(root)).coerceAtLeast(0)
            )
            this
        },
        onInsetsChanged = { animated ->
            toolbar?.setPaddingTopCompat(statusBar().top)
            if (!animated) {
                root.setPaddingBottomCompat(
                    (ime().bottom - computeBottomNavigationHeight(root)).coerceAtLeast(0)
                )
            }
            this
        }
    )

/**
 * Root defaults to the dialog's bottom sheet. The padding follows only the status and navigation
 * bars, with no keyboard handling.
 */
fun BottomSheetDialog.setupEdgeToEdgeAsGeneral(
    root: View? = bottomSheet,
    navBarColor: Int? = null,
    gestureBarColor: Int? = null,
    contentTop: View? = null,
    contentBottom: View? = null,
) {
    setupEdgeToEdge(
        root = root,
        navBarColor = navBarColor,
        gestureBarColor = gestureBarColor,
        onInsetsChanged = { _ ->
            contentTop?.setPaddingTopCompat(statusBar().top)
            contentBottom?.setPaddingBottomCompat(navigationBars().bottom)
            this
        }
    )
}

/**
 * Edge-to-edge для BottomSheetDialog. Если хотя бы один из цветов не прозрачный, внизу decor view
 * добавляется view высотой в navigation bar, окрашенная в цвет навигации кнопками или жестами.
 * [onSlideInsets] получает insets и смещение шторки при её движении и изменении размера.
 */
fun BottomSheetDialog.setupEdgeToEdge(
    root: View? = bottomSheet,
    navBarColor: Int? = null,
    gestureBarColor: Int? = null,
    onInsetsChangedAnimated: (WindowInsetsCompat.() -> WindowInsetsCompat)? = null,
    onSlideInsets: (WindowInsetsCompat.(offset: Float) -> Unit)? = null,
    onInsetsChanged: WindowInsetsCompat.(animated: Boolean) -> WindowInsetsCompat,
) {
    // Returns without any setup when the dialog has no window or the decor view is not a
    // ViewGroup.
    val window_ = window ?: return
    val decorView_ = window_.decorView as? ViewGroup ?: return

    val navColor = navBarColor ?: 0x55000000
    val gestureColor = gestureBarColor ?: Color.TRANSPARENT

    // The strip exists only when at least one of the two colors has non-zero alpha; with both
    // transparent, viewBottom is null and every later use of it is skipped.
    val viewBottom = if (Color.alpha(navColor) != 0 || Color.alpha(gestureColor) != 0) {
        run {
            // Reuses a strip left by an earlier call; in that case the apply block below does not
            // run, and no static color is set again.
            for (child in decorView_) {
                if (child.tag == TAG_V_BOTTOM) return@run child
            }
            null
        } ?: FrameLayout(context).apply {
            tag = TAG_V_BOTTOM
            decorView_.addView(
                this,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                    .apply { gravity = Gravity.BOTTOM }
            )
            // Matching colors are painted once here; differing colors are chosen on each insets
            // change further down.
            if (navColor == gestureColor) {
                setBackgroundColor(navColor)
            }
        }
    } else null

    // Written by the insets callback. Slide and size callbacks return early until the first insets
    // have arrived.
    var lastInsets: WindowInsetsCompat? = null

    // Latest slide offset. During drag or settle, stateOffset has no value, so a size change
    // prefers this.
    var lastOffset: Float? = null

    if (onSlideInsets != null) {
        // Each slide reports the current insets and the window-fitted offset.
        behavior.addCallback({ _, offset ->
            lastOffset = offset

            val insets = lastInsets ?: return@addCallback

            val offsetGet = computeFitsWindowOffset(offset)

            insets.onSlideInsets(offsetGet)
        })

        // On a resize the offset is taken from the last slide, else from the settled state, else
        // 0.
        bottomSheet?.addOnSizeChangedCallback { _, _, _, _ ->
            val offset: Float = behavior.stateOffset() ?: 0f

            val insets = lastInsets ?: return@addOnSizeChangedCallback

            val offsetGet = computeFitsWindowOffset(lastOffset ?: offset)

            insets.onSlideInsets(offsetGet)
        }
    }

    // Both window colors are transparent, so the window path takes its equal-colors branch once;
    // any visible color comes from the strip instead.
    window_.setupEdgeToEdge(
        root = root ?: window_.decorView,
        navBarColor = Color.TRANSPARENT,
        gestureBarColor = Color.TRANSPARENT,
        onInsetsChangedAnimated = onInsetsChangedAnimated,
        onInsetsChanged = { animated ->
            if (onSlideInsets != null) {
                // Stored before the call so that later slide and size callbacks reuse these
                // insets.
                lastInsets = this
                val offset = behavior.stateOffset() ?: 0f

                onSlideInsets(computeFitsWindowOffset(offset))
            }

            viewBottom?.updateLayoutParams { height = navigationBars().bottom }
            if (navColor != gestureColor) {
                // The strip's height was just set to the nav bar bottom. Its color follows the
                // same rule as the window: a bottom tappable element above 0 gives navColor,
                // otherwise gestureColor.
                viewBottom?.setBackgroundColor(
                    if (tappableElement().bottom > 0) navColor else gestureColor
                )
            }

            onInsetsChanged(animated)
            this
        }
    )
}

/**
 * Only settled states map to a number: collapsed 0, expanded 1, hidden -1. Dragging, settling and
 * every other state give null, which callers replace with 0.
 */
fun <T : View> BottomSheetBehavior<T>.stateOffset(): Float? = when (state) {
    BottomSheetBehavior.STATE_COLLAPSED -> 0.0f
    BottomSheetBehavior.STATE_EXPANDED  -> 1.0f
    BottomSheetBehavior.STATE_HIDDEN    -> -1.0f
    else                                -> null
}

/**
 * Смещение шторки с учётом окна: пока шторка ниже высоты окна — 0, иначе неотрицательный [offset].
 */
fun BottomSheetDialog.computeFitsWindowOffset(offset: Float): Float {
    val sz = bottomSheet?.height ?: 0

    val b = window?.decorView?.height ?: 0

    // A sheet shorter than the decor always gives 0: sheet 1200 and decor 2400 give 0 for any
    // offset. Otherwise the offset is clamped at 0: -0.3 gives 0 and 0.7 gives 0.7. With no sheet
    // or no window, both heights are 0, so the second branch applies.
    return when {
        sz < b -> 0f
        else   -> maxOf(0f, offset)
    }
}

fun View.setInsetsChangedCallbackCompat(
    callback: ((View, WindowInsetsCompat) -> WindowInsetsCompat)?,
) {
    // A null callback removes any listener previously set on this view.
    if (callback == null) {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> callback(v, insets) }
    }
}

fun View.setInsetsAnimationCallbackCompat(
    dispatchMode: Int = WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE,
    onStart: (WindowInsetsAnimationCompat.(BoundsCompat) -> BoundsCompat)? = null,
    onPrepare: (WindowInsetsAnimationCompat.() -> Unit)? = null,
    onEnd: (WindowInsetsAnimationCompat.() -> Unit)? = null,
    onProgress: (WindowInsetsCompat.(runningAnimations: List<WindowInsetsAnimationCompat>) -> WindowInsetsCompat)?,
) {
    // With every handler null, any existing animation callback is removed. onProgress has no
    // default, so callers must pass it, even if only as null.
    if (onStart == null &&
        onPrepare == null &&
        onProgress == null &&
        onEnd == null
    ) {
        ViewCompat.setWindowInsetsAnimationCallback(this, null)
    } else {
        ViewCompat.setWindowInsetsAnimationCallback(
            this, object : WindowInsetsAnimationCompat.Callback(dispatchMode) {
                // Without onStart, the base class decides the bounds.
                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: BoundsCompat,
                ): BoundsCompat = onStart?.invoke(animation, bounds) ?: super.onStart(animation, bounds)

                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    onPrepare?.invoke(animation)
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    onEnd?.invoke(animation)
                }

                // A missing onProgress leaves the insets unchanged.
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>,
                ): WindowInsetsCompat = onProgress?.invoke(insets, runningAnimations) ?: insets
            }
        )
    }
}
