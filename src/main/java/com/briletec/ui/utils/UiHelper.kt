/*
 * Collects Kotlin extension helpers for Android screens: starting activities with optional
 * shared-element transitions or request codes, showing snackbars, tinting drawables, building text
 * layouts, toggling the soft keyboard, checking permissions and API-gated wrappers for
 * transitions, outlines and task descriptions. The non-deprecated showActivity overloads all
 * funnel into two map-based methods, one on Activity and one on Fragment; the reified, vararg and
 * KClass variants only convert their arguments. Each Activity snackbar overload resolves message
 * text and views and then ends in the View-based showSnackbar. The helpers hold no state of their
 * own and depend on no call order.
 */
package com.briletec.ui.utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.Layout
import android.text.PrecomputedText
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.text.PrecomputedTextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.briletec.ui.R
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.utils.intent
import com.briletec.utils.launchUI
import kotlin.reflect.KClass

/**
 * Builds an anonymous receiver whose onReceive passes only the Intent to block; the Context
 * argument is discarded, so a block that needs one must capture it.
 */
inline fun BroadcastReceiver(crossinline block: (intent: Intent) -> Unit) = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = block.invoke(intent)
}

/**
 * Each popBackStackImmediate pops the top entry synchronously, so backStackEntryCount falls by one
 * per pass and the loop ends once it reaches zero; an empty stack skips the loop.
 */
inline fun FragmentManager.clearBackStack() {
    while (backStackEntryCount > 0) {
        popBackStackImmediate()
    }
}

//#region Activity
inline fun <reified T : Activity> Context.showActivity(
    extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP
) = showActivity(T::class, extras, flags)

/**
 * The default flag FLAG_ACTIVITY_CLEAR_TOP means that if the target activity is already in the
 * task, the activities above it are finished rather than a new copy being stacked on top.
 */
fun Context.showActivity(
    cls: KClass<out Activity>, extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP
) = startActivity(intent(cls, extras, flags = flags))

inline fun <reified T : Activity> Activity.showActivity(
    extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    vararg sharedElements: Pair<String, View>
) {
    // The spread operator forwards the vararg array unchanged to the KClass overload, which turns
    // it into a map.
    showActivity(T::class, extras, flags, *sharedElements)
}

fun Activity.showActivity(
    cls: KClass<out Activity>, extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    vararg sharedElements: Pair<String, View>
) {
    // toMap keeps the last view for a repeated transition name, so ("hero", a), ("hero", b)
    // animates only b.
    showActivity(cls, extras, flags, sharedElements.toMap())
}

inline fun <reified T : Activity> Activity.showActivity(
    extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    sharedElements: Map<String, View>
) {
    showActivity(T::class, extras, flags, sharedElements)
}

fun Activity.showActivity(
    cls: KClass<out Activity>, extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    sharedElements: Map<String, View>
) {
    // An empty map starts the activity without any scene-transition options bundle.
    if (sharedElements.isEmpty()) startActivity(intent(cls, extras, flags = flags))
    else {
        val intent = intent(cls, extras, flags = flags)
        // The map is keyed by transition name, but makeSceneTransitionAnimation expects (View,
        // name) pairs, so key and value swap here.
        val pairs = sharedElements.map {
            androidx.core.util.Pair(it.value, it.key)
        }

        // ActivityCompat.startActivity attaches the options bundle so the shared views animate
        // into the new activity.
        ActivityCompat.startActivity(
            this,
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs.toTypedArray())
                .toBundle()
        )
    }
}

inline fun <reified T : Activity> Fragment.showActivity(
    extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    vararg sharedElements: Pair<String, View>
) {
    showActivity(T::class, extras, flags, *sharedElements)
}

fun Fragment.showActivity(
    cls: KClass<out Activity>, extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    vararg sharedElements: Pair<String, View>
) {
    showActivity(cls, extras, flags, sharedElements.toMap())
}

inline fun <reified T : Activity> Fragment.showActivity(
    extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    sharedElements: Map<String, View>? = null
) {
    showActivity(T::class, extras, flags, sharedElements)
}

fun Fragment.showActivity(
    cls: KClass<out Activity>, extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    sharedElements: Map<String, View>? = null
) {
    // A null or empty map falls back to Fragment.startActivity, which needs no Activity reference.
    if (sharedElements.isNullOrEmpty()) startActivity(intent(cls, extras, flags = flags))
    else {
        // A fragment that is not attached to an activity returns here silently and starts nothing,
        // because the transition options need the host activity.
        val activity = this.activity ?: return
        val intent = intent(cls, extras, flags = flags)
        val pairs = sharedElements.map {
            androidx.core.util.Pair(it.value, it.key)
        }

        ActivityCompat.startActivity(
            activity,
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs.toTypedArray())
                .toBundle()
        )
    }
}

@Deprecated("Use ActivityResultContract")
inline fun <reified T : Activity> Activity.showActivity(
    extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    reqCode: Int
) = showActivity(T::class, extras, flags, reqCode)

@Deprecated("Use ActivityResultContract")
fun Activity.showActivity(
    cls: KClass<*>, extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    reqCode: Int
) {
    // The Intent is built inline, and cls is KClass<*>, so these deprecated overloads accept any
    // class, not only Activity subclasses.
    val intent = Intent(this, cls.java).apply {
        extras?.let { putExtras(it) }
        // Assigning flags replaces every flag already on the Intent instead of OR-ing them in.
        this.flags = flags
    }

    // The result comes back through this activity's onActivityResult, tagged with reqCode.
    startActivityForResult(intent, reqCode)
}

@Deprecated("Use ActivityResultContract")
inline fun <reified T : Activity> Activity.showActivity(
    sharedElement: View, transitionName: String, extras: Bundle? = null,
    flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP, reqCode: Int
) {
    showActivity(
        T::class, sharedElement, transitionName,
        extras, flags, reqCode
    )
}

@Deprecated("Use ActivityResultContract")
fun Activity.showActivity(
    cls: KClass<*>, sharedElement: View, transitionName: String,
    extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    reqCode: Int
) {
    val intent = Intent(this, cls.java).apply {
        extras?.let { putExtras(it) }
        this.flags = flags
    }

    // Only one shared element is supported here, paired with its transitionName.
    ActivityCompat.startActivityForResult(
        this,
        intent,
        reqCode,
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            sharedElement,
            transitionName
        ).toBundle()
    )
}

@Deprecated("Use ActivityResultContract")
inline fun <reified T : Activity> Fragment.showActivity(
    extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    reqCode: Int
) = showActivity(T::class, extras, flags, reqCode)

@Deprecated("Use ActivityResultContract")
fun Fragment.showActivity(
    cls: KClass<*>, extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    reqCode: Int
) {
    // A detached fragment has no context for the Intent, so the call returns without starting
    // anything.
    val activity = this.activity ?: return
    val intent = Intent(activity, cls.java).apply {
        extras?.let { putExtras(it) }
        this.flags = flags
    }

    // Using the fragment's own startActivityForResult delivers the result to this fragment's
    // onActivityResult rather than only to the activity.
    startActivityForResult(intent, reqCode)
}

@Deprecated("Use ActivityResultContract")
inline fun <reified T : Activity> Fragment.showActivity(
    sharedElement: View, transitionName: String, extras: Bundle? = null,
    flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP, reqCode: Int
) {
    showActivity(
        T::class, sharedElement, transitionName,
        extras, flags, reqCode
    )
}

@Deprecated("Use ActivityResultContract")
fun Fragment.showActivity(
    cls: KClass<*>, sharedElement: View, transitionName: String,
    extras: Bundle? = null, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    reqCode: Int
) {
    // As above, a null host activity ends the call before the Intent or transition bundle is
    // built.
    val activity = this.activity ?: return
    val intent = Intent(activity, cls.java).apply {
        extras?.let { putExtras(it) }
        this.flags = flags
    }

    ActivityCompat.startActivityForResult(
        activity,
        intent,
        reqCode,
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity,
            sharedElement,
            transitionName
        ).toBundle()
    )
}
//#endregion

//#region Snackbar
fun Activity.showSnackbar(@StringRes messageResId: Int, anchorViewId: Int? = null) =
    showSnackbar(getString(messageResId), anchorViewId)

/**
 * A null anchorViewId falls back to R.id.navigation; findViewById yields null for an id missing
 * from the layout, and the View-based overload then applies its own fallbacks.
 */
fun Activity.showSnackbar(message: String?, anchorViewId: Int? = null) =
    showSnackbar(
        message,
        findViewById(anchorViewId ?: R.id.navigation),
        findViewById(R.id.coordinator)
    )

fun Activity.showSnackbar(
    message: String?, anchorView: View? = null, targetView: View? = null,
    duration: Int = Snackbar.LENGTH_LONG
) {
    // Null or empty messages are ignored. The duplicate check finds whatever Material snackbar
    // text view is currently in this activity's hierarchy and skips the call when its text already
    // equals message.
    if (message.isNullOrEmpty()) return
    // filter duplicates
    if (findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == message) return

    // The anchor may still be null here; the target must not be, so the chain tries the
    // coordinator, then the window's content view, and gives up only if both are missing.
    val anchor = anchorView ?: findViewById(R.id.navigation)
    val target = targetView ?: findViewById(R.id.coordinator) ?: findViewById(android.R.id.content)
    ?: return

    // The snackbar's R.string.open action passes the full message to showDialog as an
    // AlertFragment, tagged with Snackbar's qualified class name.
    Snackbar.make(target, message, duration)
        .setAction(R.string.open) {
            showDialog(
                AlertFragment::class,
                AlertFragment.args(message = message),
                Snackbar::class.qualifiedName!!
            )
        }
        .setAnchorView(anchor).show()
}
//#endregion

val Activity.isInMultiWindowModeCompat: Boolean
    get() = isInMultiWindowMode

/**
 * The result is false below API 29 whatever the night mode is; from API 29 on, only the night bits
 * of uiMode are compared against UI_MODE_NIGHT_YES.
 */
val Context.darkThemeEnabled
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

fun staticLayout(
    text: CharSequence, paint: TextPaint, width: Int, align: Layout.Alignment,
    includePad: Boolean = true, spacingMult: Float = 1f, spacingAdd: Float = 0f,
    breakStrategy: Int? = null, justificationMode: Int? = null
): StaticLayout {
    // The builder always spans the whole text, from 0 to text.length.
    val builder = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
    // A null breakStrategy or justificationMode leaves the builder's default in place rather than
    // setting a value.
    if (breakStrategy != null) builder.setBreakStrategy(breakStrategy)
    builder.setAlignment(align)
    builder.setIncludePad(includePad)
    if (justificationMode != null) builder.setJustificationMode(justificationMode)
    return builder.build()
}

/**
 * The color resource is first resolved to a color int with color(), then handed to tint.
 */
fun Drawable.tintId(@ColorRes colorId: Int) = tint(color(colorId))

/**
 * wrap may return a different Drawable object, and mutate gives it its own state, so the tint does
 * not spread to other drawables loaded from the same resource; callers must use the returned
 * Drawable.
 */
fun Drawable.tint(@ColorInt color: Int): Drawable =
    DrawableCompat
        .wrap(this)
        .mutate()
        .also { DrawableCompat.setTint(it, color) }

/**
 * Delegates straight to Canvas.clipOutPath, which removes the path's area from the current clip.
 */
fun Canvas.clipOutPathCompat(path: Path) {
    clipOutPath(path)
}

fun Canvas.saveLayerAlphaCompat(alpha: Int) {
    // The layer covers the whole canvas at alpha 0–255, but the save count is not returned, so the
    // caller must balance it with a restore.
    saveLayerAlpha(0f, 0f, width.toFloat(), height.toFloat(), alpha)
}

/**
 * Focus is requested at once, while the showSoftInput call runs inside launchUI on lifecycleScope;
 * the safe cast skips the call if no InputMethodManager is returned.
 */
fun AppCompatActivity.showKeyboard(target: EditText) {
    target.requestFocus()
    lifecycleScope.launchUI {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
            target,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}

/**
 * A null receiver yields null and a non-null one yields Unit; when no view has focus, nothing is
 * hidden.
 */
fun Activity?.hideKeyboard(): Unit? =
    this?.run {
        // The currently focused view supplies the window token, and HIDE_NOT_ALWAYS is the flag
        // passed with it.
        currentFocus?.let {
            (applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(
                    it.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
        }
        Unit
    }

/**
 * Opens this app's details screen in system settings, using a package: URI built from packageName.
 */
fun Activity.openSettings(highlightTo: String? = null) {
    val intent = intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        data = Uri.fromParts("package", packageName, null)
    )
    // The same highlightTo key is put both as a top-level extra and inside a nested bundle under a
    // separate key; a null value adds neither.
    if (highlightTo != null) {
        intent.putExtra(":settings:fragment_args_key", highlightTo)
        intent.putExtra(
            ":settings:show_fragment_args",
            bundleOf(":settings:fragment_args_key" to highlightTo)
        )
    }
    startActivity(intent)
}

/**
 * From API 30, setPath takes any path; below that, the path goes to setConvexPath, so callers
 * should pass a convex path on those versions.
 */
fun Outline.setPathCompat(path: Path) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setPath(path)
    } else {
        setConvexPath(path)
    }
}

/**
 * The outcome arrives in onRequestPermissionsResult under requestCode.
 */
fun Activity.requestPermissionsCompat(permissionsNA: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(this, permissionsNA, requestCode)
}

// Has an effect on API 34+ only
fun Activity.overrideActivityTransitionCompat(
    @AnimRes enterAnim: Int, @AnimRes exitAnim: Int,
    type: OverrideTransitionType,
    @ColorInt backgroundColor: Int = Color.TRANSPARENT
) {
    // Below API 34, this call does nothing; pair it with
    // overridePendingTransitionBeforeUpsideDownCake to cover every version.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            when (type) {
                OverrideTransitionType.OPEN -> Activity.OVERRIDE_TRANSITION_OPEN
                OverrideTransitionType.CLOSE -> Activity.OVERRIDE_TRANSITION_CLOSE
            }, enterAnim, exitAnim, backgroundColor
        )
    }
}

// Has an effect below API 34 only
fun Activity.overridePendingTransitionBeforeUpsideDownCake(
	@AnimRes enterAnim: Int, @AnimRes exitAnim: Int
) {
    // The two override helpers are gated on opposite sides of API 34, so calling both applies the
    // animation exactly once on any version.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overridePendingTransition(enterAnim, exitAnim)
    }
}

//#region Permissions
fun Context.hasPermission(permission: String) =
    ActivityCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

/**
 * These helpers only check the current grant for one manifest permission each; none of them
 * requests anything.
 */
fun Context.hasFineLocationPermission() = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.hasReadExternalStoragePermission() =
    hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)

fun Context.hasWriteExternalStoragePermission() =
    hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun Context.hasReadContactsPermission() = hasPermission(Manifest.permission.READ_CONTACTS)

fun Context.hasWriteContactsPermission() = hasPermission(Manifest.permission.WRITE_CONTACTS)
//#endregion

inline fun <reified T : CharacterStyle> CharSequence.spans(
    queryStart: Int = 0, queryEnd: Int = length
): Array<T> =
    when {
        // The concrete Spanned classes are tried before the Spannable interface; any match calls
        // getSpans of type T over the query range, and a plain String reaches the else branch and
        // gets an empty array.
        this is SpannableString -> getSpans(queryStart, queryEnd, T::class.java)
        this is SpannedString -> getSpans(queryStart, queryEnd, T::class.java)
        this is SpannableStringBuilder -> getSpans(queryStart, queryEnd, T::class.java)
        this is Editable -> getSpans(queryStart, queryEnd, T::class.java)
        this is Spannable -> getSpans(queryStart, queryEnd, T::class.java)
        this is PrecomputedTextCompat -> getSpans(queryStart, queryEnd, T::class.java)
        // PrecomputedText exists only from API 28, so the version test comes before the type
        // check.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this is PrecomputedText -> getSpans(
            queryStart,
            queryEnd,
            T::class.java
        )

        else -> emptyArray()
    }

/**
 * Whenever the drawable invalidates, onInvalidate calls view.invalidate so the view redraws it.
 */
fun Drawable.bind(view: View) = onInvalidate { view.invalidate() }

//#region Compatibility
@Suppress("DEPRECATION")
fun Activity.setTaskDescriptionCompat(
    label: String, @DrawableRes iconId: Int? = null, @ColorInt colorPrimary: Int? = null,
    @ColorInt backgroundColor: Int? = null, @ColorInt statusBarColor: Int? = null,
    @ColorInt navigationBarColor: Int? = null
) {
    // Below API 28, no branch matches and the task description is left unchanged.
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            setTaskDescription(
                ActivityManager.TaskDescription.Builder().also {
                    it.setLabel(label)
                    iconId?.let(it::setIcon)
                    colorPrimary?.let(it::setPrimaryColor)
                    backgroundColor?.let(it::setBackgroundColor)
                    statusBarColor?.let(it::setStatusBarColor)
                    navigationBarColor?.let(it::setNavigationBarColor)
                }.build()
            )
        }

        // On API 28 to 32, only label, iconId and colorPrimary are used; background, status bar
        // and navigation bar colors are ignored.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            when {
                // colorPrimary is applied only together with iconId; with a color but no icon, the
                // label-only branch runs.
                iconId != null && colorPrimary != null -> {
                    setTaskDescription(ActivityManager.TaskDescription(label, iconId, colorPrimary))
                }

                iconId != null -> {
                    setTaskDescription(ActivityManager.TaskDescription(label, iconId))
                }

                else -> {
                    setTaskDescription(ActivityManager.TaskDescription(label))
                }
            }
        }
    }
}
//#endregion
