/*
 * Every lookup ends in a Context extension; the context-parameter and Utils.context forms only
 * delegate to it. The OrNull variants share orNull, while the non-null variants throw on a missing
 * resource or a null result.
 */
package com.briletec.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.briletec.utils.Utils

/*
 * Resources of a context (the c-prefixed functions, theme-aware) and of the application context
 * (the plain names, for code that holds no context). The ...OrNull forms give null for a missing
 * resource instead of throwing.
 */

/**
 * The resource id a theme attribute points to, or its raw data when it holds a value; 0 when the
 * theme doesn't resolve it.
 */
fun Context.cAttr(@AttrRes attrId: Int): Int {
    val value = TypedValue()
    // resolveRefs true follows references to the final resource; when resolution fails the
    // TypedValue stays empty and the function returns 0.
    theme.resolveAttribute(attrId, value, true)
    // An attribute set to a colour resource gives that resource's id, one set to a literal colour
    // gives the colour itself.
    return if (value.resourceId != 0) value.resourceId else value.data
}

/**
 * The color a theme attribute holds or points to.
 */
fun Context.cAttrColor(@AttrRes attrId: Int): Int {
    val value = TypedValue()
    // Unlike cAttr, an unresolved attribute throws instead of returning 0.
    if (!theme.resolveAttribute(attrId, value, true)) throw Resources.NotFoundException("Attribute $attrId")
    // A colour resource id is looked up through ContextCompat; otherwise the raw data is already
    // the ARGB colour.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun Context.cBoolean(@BoolRes id: Int): Boolean = resources.getBoolean(id)
fun Context.cColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
fun Context.cColorStateListOrNull(@ColorRes id: Int): ColorStateList? = orNull { AppCompatResources.getColorStateList(this, id) }
/**
 * The !! turns a null drawable into a NullPointerException.
 */
fun Context.cDrawable(@DrawableRes id: Int): Drawable = AppCompatResources.getDrawable(this, id)!!
fun Context.cDrawableOrNull(@DrawableRes id: Int): Drawable? = orNull { AppCompatResources.getDrawable(this, id) }
fun Context.cFont(@FontRes id: Int): Typeface = ResourcesCompat.getFont(this, id)!!
fun Context.cFontOrNull(@FontRes id: Int): Typeface? = orNull { ResourcesCompat.getFont(this, id) }
fun Context.cInt(@IntegerRes id: Int): Int = resources.getInteger(id)
fun Context.cString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)
fun Context.cText(@StringRes id: Int): CharSequence = getText(id)

// The same with the context as first argument, as some callers write them.
@JvmName("cAttrOf")
fun cAttr(context: Context, @AttrRes attrId: Int): Int = context.cAttr(attrId)
/**
 * Each JvmName keeps a wrapper apart from its extension, which compiles to a static method with
 * the same Context-first signature.
 */
@JvmName("cAttrColorOf")
fun cAttrColor(context: Context, @AttrRes attrId: Int): Int = context.cAttrColor(attrId)
@JvmName("cDrawableOf")
fun cDrawable(context: Context, @DrawableRes id: Int): Drawable = context.cDrawable(id)
@JvmName("cDrawableOrNullOf")
fun cDrawableOrNull(context: Context, @DrawableRes id: Int): Drawable? = context.cDrawableOrNull(id)
@JvmName("cFontOf")
fun cFont(context: Context, @FontRes id: Int): Typeface = context.cFont(id)
/**
 * Takes no format arguments, unlike cString on the context.
 */
@JvmName("cStringOf")
fun cString(context: Context, @StringRes id: Int): String = context.cString(id)

/**
 * These read the resources of Utils.context, so its theme and configuration apply rather than the
 * caller's.
 */
fun color(@ColorRes id: Int): Int = Utils.context.cColor(id)
fun string(@StringRes id: Int, vararg args: Any?): String = Utils.context.getString(id, *args)
fun drawable(@DrawableRes id: Int): Drawable = Utils.context.cDrawable(id)
fun drawableOrNull(@DrawableRes id: Int): Drawable? = Utils.context.cDrawableOrNull(id)
fun fontOrNull(@FontRes id: Int): Typeface? = Utils.context.cFontOrNull(id)
/**
 * Throws when the array is missing; there is no OrNull form.
 */
fun textArray(@ArrayRes id: Int): Array<CharSequence> = Utils.context.resources.getTextArray(id)

/**
 * The plural form for count, formatted with count.
 */
fun plural(@PluralsRes id: Int, count: Int): String = Utils.context.resources.getQuantityString(id, count, count)

/**
 * Only Resources.NotFoundException is caught; any other exception from block propagates.
 */
private inline fun <T> orNull(block: () -> T?): T? = try {
    block()
} catch (e: Resources.NotFoundException) {
    null
}
