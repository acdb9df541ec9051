/*
 * Builds styled text from strings whose styled parts are wrapped in braces, and creates sized,
 * coloured typeface spans from resources. It also fetches package info through the API that
 * matches the running SDK level.
 */
package com.briletec.liveart.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import com.briletec.liveart.R
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.utils.Utils
import java.util.regex.Pattern

@Suppress("FunctionName")
fun styledText(
    textId: Int = 0,
    text: CharSequence? = null,
    styles: () -> List<Any>
): CharSequence {
    // A positive resource id wins over text; with neither, the result is an empty string.
    val sequences: CharSequence = when {
        textId > 0 -> Utils.context.resources.getText(textId)
        text != null -> text
        else -> return ""
    }
    val spannable = SpannableString(sequences)
    var result: CharSequence = spannable
    // The lazy pattern matches each {…} group separately, and styles() is called once per match so
    // every group gets its own span objects. For "Hi {Bob}!" the spans cover indices 3 to 8 before
    // the braces are removed, giving "Hi Bob!".
    Pattern.compile("\\{.+?\\}").matcher(result).run {
        while (find()) {
            styles().forEach { option ->
                spannable.setSpan(option, start(), end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    // Repeats until no brace character remains in the text.
    while (result.contains("{") || result.contains("}")) {
        result = TextUtils.replace(result, listOf("{", "}").toTypedArray(), listOf("", "").toTypedArray())
    }
    return result
}

@Suppress("FunctionName")
fun typefaceOf(
    fontId: Int = R.font.roboto_regular,
    sizeSp: Float,
    colorId: Int
) = TypefaceSpanEx(Utils.context, fontId, sizeSp, TypedValue.COMPLEX_UNIT_SP, colorId = colorId)


/**
 * From API 33 the flags are wrapped in PackageInfoFlags; older levels narrow them to Int. Both
 * branches query Utils.context.packageManager.
 */
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Long = 0): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    Utils.context.packageManager.getPackageInfo(
        packageName,
        PackageManager.PackageInfoFlags.of(flags)
    )
} else {
    @Suppress("DEPRECATION")
    Utils.context.packageManager.getPackageInfo(packageName, flags.toInt())
}
