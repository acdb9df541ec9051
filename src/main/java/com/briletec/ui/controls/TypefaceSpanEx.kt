/*
 * Builds styled and clickable CharSequences for Android text. The extension functions wrap a
 * string resource or raw text in a SpannableString that one TypefaceSpanEx covers from start to
 * end. That span sets typeface, text size and color on the paint during both measuring and
 * drawing. clickableText finds brace-delimited fragments, attaches a ClickableSpan and optional
 * style spans to each in order, then strips the braces. Overloads without a Context use
 * Utils.context.
 */
package com.briletec.ui.controls

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.MetricAffectingSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.briletec.ui.utils.cFontOrNull
import com.briletec.utils.Utils
import java.util.regex.Pattern

typealias ClickSpanExCallback = () -> Unit

/**
 * fontId is resolved through cFontOrNull, so a missing font leaves the paint's typeface unchanged.
 */
fun Context.getString(textResId: Int, fontId: Int, size: Float = 16f, dimen: Int = TypedValue.COMPLEX_UNIT_SP, color: Int = 0, colorId: Int = -1): CharSequence {
    val string = SpannableString(this.getString(textResId))
    string.setSpan(TypefaceSpanEx(cFontOrNull(fontId), size, dimen, color, colorId), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return string
}

fun Context.getString(textResId: Int, font: Typeface?, size: Float = 16f, dimen: Int = TypedValue.COMPLEX_UNIT_SP, color: Int = 0, colorId: Int = -1): CharSequence {
    val string = SpannableString(this.getString(textResId))
    string.setSpan(TypefaceSpanEx(font, size, dimen, color, colorId), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return string
}

fun SpannableStringBuilder.append(context: Context, fontId: Int, size: Float = 16f, dimen: Int = TypedValue.COMPLEX_UNIT_SP, color: Int = 0, colorId: Int = -1, text: String) {
    val string = SpannableString(text)
    string.setSpan(TypefaceSpanEx(context, fontId, size, dimen, color, colorId), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.append(string)
}

/**
 * Same as the Context overload, with Utils.context supplying resources for size, color and font
 * lookup.
 */
fun SpannableStringBuilder.append(fontId: Int, size: Float = 16f, dimen: Int = TypedValue.COMPLEX_UNIT_SP, color: Int = 0, colorId: Int = -1, text: String) =
        append(Utils.context, fontId, size, dimen, color, colorId, text)

fun SpannableStringBuilder.append(context: Context, font: Typeface?, size: Float = 16f, dimen: Int = TypedValue.COMPLEX_UNIT_SP, color: Int = 0, colorId: Int = -1, text: String) {
    val string = SpannableString(text)
    string.setSpan(TypefaceSpanEx(font, size, dimen, color, colorId, context), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.append(string)
}

fun SpannableStringBuilder.append(font: Typeface?, size: Float = 16f, dimen: Int = TypedValue.COMPLEX_UNIT_SP, color: Int = 0, colorId: Int = -1, text: String) =
        append(Utils.context, font, size, dimen, color, colorId, text)

/**
 * The lambda makes a fresh copy on each call, so every link gets its own span object; setting one
 * span instance on several ranges would leave it only on the last.
 */
fun Context.clickableText(textId: Int = 0, text: CharSequence? = null, font: TypefaceSpanEx? = null, callback: ClickSpanExCallback) =
        clickableText(textId, text, if (font != null) { -> listOf(font.copy()) } else null, listOf(callback))

/**
 * Callbacks pair with {…} fragments by order of appearance. A positive textId wins over text, and
 * with neither the result is "". styles is invoked once per link and must return new span objects
 * each time. Example: "Read {terms} or {policy}" with two callbacks puts the first on 5..12 and
 * the second on 16..24, before the braces are removed.
 */
fun Context.clickableText(textId: Int = 0, text: CharSequence? = null, styles: (() -> List<Any>?)?, callbacks: List<ClickSpanExCallback>): CharSequence {
    var text = text
    if (textId > 0) {
        text = resources.getText(textId)
    } else if (text == null) return ""

    val resultString = SpannableString(text)
    // Each {...} fragment becomes a link bound to the callback at the same position
    var pattern = Pattern.compile("\\{.+?\\}")
    text = resultString
    var matcher = pattern.matcher(text)

    var index = 0
    while (matcher.find()) {
        // Fragments beyond the callback list stay plain text; only their braces are removed later.
        if (index >= callbacks.size) {
            Log.w(TypefaceSpanEx::class.simpleName, "Callbacks count less then links count")
            break
        }

        // With no styles, the link keeps ClickableSpan's default link look; otherwise that look is
        // suppressed and only the supplied styles apply.
        resultString.setSpan(TypefaceSpanEx.clickSpan(styles == null, callbacks[index]), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (styles != null) styles()?.forEach { resultString.setSpan(it, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

        index++
    }

    // Surplus callbacks are ignored apart from this warning.
    if (index < callbacks.size) Log.w(TypefaceSpanEx::class.simpleName, "Links count less then callbacks count")

    // TextUtils.replace handles one occurrence per pass, so repeat until no braces remain
    while (text!!.contains("{") || text.contains("}"))
        text = TextUtils.replace(text, arrayOf("{", "}"), arrayOf("", ""))

    return text
}

/**
 * Text style span: typeface, size in the given unit (TypedValue.COMPLEX_UNIT_...) and color, the
 * color given directly or, when it is 0, by colorId (-1 for none). Sizes and colors from resources
 * need context, the application context when none is given.
 */
class TypefaceSpanEx(
    private val font: Typeface?,
    private val size: Float = 16f,
    private val dimen: Int = TypedValue.COMPLEX_UNIT_SP,
    private val color: Int = 0,
    private val colorId: Int = -1,
    private val context: Context = Utils.context
) : MetricAffectingSpan() {

    /**
     * The font is resolved with the same context later used for size and color.
     */
    constructor(context: Context, fontId: Int, size: Float = 16f, dimen: Int = TypedValue.COMPLEX_UNIT_SP,
                color: Int = 0, colorId: Int = -1) : this(context.cFontOrNull(fontId), size, dimen, color, colorId, context)

    /**
     * Lets one style configuration be applied to several ranges as separate span instances.
     */
    fun copy() = TypefaceSpanEx(font, size, dimen, color, colorId, context)

    /**
     * Applying the same paint changes when measuring and drawing keeps line layout consistent with
     * the rendered glyphs.
     */
    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    override fun updateDrawState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(paint: TextPaint) {
        font?.let { paint.typeface = it }
        // Size is always set. For example, 16 with COMPLEX_UNIT_SP at a scaled density of 2.0
        // becomes 32 px.
        paint.textSize = TypedValue.applyDimension(dimen, size, context.resources.displayMetrics)
        // An explicit color wins, and 0 means fall back to colorId. If neither is set, the paint
        // keeps its inherited color.
        when {
            color != 0 -> paint.color = color
            colorId != -1 -> paint.color = ContextCompat.getColor(context, colorId)
        }
    }

    companion object {
        /**
         * A span that runs callback on a tap; without the default style the link is drawn as the
         * surrounding text.
         */
        fun clickSpan(useDefaultStyle: Boolean, callback: ClickSpanExCallback): ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = callback()

            // Skipping super leaves the paint untouched, so the link shows no underline or link
            // color.
            override fun updateDrawState(ds: TextPaint) {
                if (useDefaultStyle) super.updateDrawState(ds)
            }
        }
    }
}
