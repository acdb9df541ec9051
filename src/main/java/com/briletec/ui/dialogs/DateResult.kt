/*
 * Holds a picked date with its tag and optional bounds, and moves it through a Bundle the same way
 * AlertResult does. The object is stored as a Serializable, and any extras travel under their own
 * key. Helpers format the date and time and build a calendar from an age.
 */
package com.briletec.ui.dialogs

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.briletec.utils.Utils
import java.io.Serializable
import java.util.Calendar

data class DateResult(
    val calendar: Calendar = Utils.date(true),
    val tag: String = "",
    val minDate: Calendar? = null,
    val maxDate: Calendar? = null
) : Serializable {

    @Transient
    var extras: Bundle? = null

    fun toBundle(extras: Bundle? = null) = bundleOf(
        KEY_RESULT to this,
        KEY_EXTRAS to extras
    )

    /**
     * Writes only the result into an existing bundle and leaves extras out; a null bundle gives
     * null.
     */
    fun addToBundle(bundle: Bundle?) = bundle?.apply {
        putSerializable(KEY_RESULT, this@DateResult)
    }

    fun getDateFormat(): String = Utils.DATE_FORMAT.format(calendar.time)

    fun getTimeFormat(): String = Utils.TIME_FORMAT.format(calendar.time)

    companion object {
        // These keys differ from AlertResult's, so both results can share one Bundle.
        private const val KEY_RESULT = "com.briletec.ui.dialogs.DatePickerFragment.KEY_RESULT"
        private const val KEY_EXTRAS = "com.briletec.ui.dialogs.DatePickerFragment.KEY_EXTRAS"

        fun fromBundle(bundle: Bundle?): DateResult? {
            return if (bundle != null) {
                (if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable(KEY_RESULT, DateResult::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(KEY_RESULT).takeIf { it is DateResult } as? DateResult
                })?.apply {
                    extras = bundle.getBundle(KEY_EXTRAS)
                }
            } else {
                null
            }
        }

        // Subtracts whole years from Utils.date(true). For example, age 18 gives that same day and
        // month 18 years earlier.
        fun fromAge(age: Int) = Utils.date(true).apply {
            add(Calendar.YEAR, -age)
        }

        // Picks the message form by which arguments are present. With no errorId there is no
        // message. A min/max age pair fills two placeholders. A min/max date pair is formatted
        // with DATE_FORMAT first. Otherwise the resource is used without arguments.
        private fun buildError(
            context: Context,
            minAge: Int? = null,
            maxAge: Int? = null,
            minDate: Calendar? = null,
            maxDate: Calendar? = null,
            errorId: Int? = null
        ) = when {
            errorId == null -> ""
            minAge != null && maxAge != null -> context.getString(errorId, minAge, maxAge)
            minDate != null && maxDate != null -> context.getString(errorId, Utils.DATE_FORMAT.format(minDate.time), Utils.DATE_FORMAT.format(maxDate.time))
            else -> context.getString(errorId)
        }
    }
}
