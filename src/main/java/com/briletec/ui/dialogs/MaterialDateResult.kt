/*
 * Carries a date picker's answer between fragments inside a Bundle, stored whole as a
 * Serializable.
 */
package com.briletec.ui.dialogs

import android.os.Bundle
import androidx.core.os.bundleOf
import java.io.Serializable

/**
 * The answer of a MaterialDatePicker: a date (start) or a range (start, end) in UTC milliseconds,
 * the picker's tag and how it closed: -1 positive, -2 negative, -3 cancelled.
 */
data class MaterialDateResult(
    val start: Long?,
    val end: Long?,
    val tag: String,
    val resultCode: Int = -1
) : Serializable {

    /**
     * Transient, so serialization leaves it out and a deserialized result has it null.
     */
    @Transient
    var extras: Bundle? = null

    /**
     * Puts this object under KEY_RESULT and the extras argument, which may be null, under
     * KEY_EXTRAS.
     */
    fun toBundle(extras: Bundle? = null) = bundleOf(
        KEY_RESULT to this,
        KEY_EXTRAS to extras
    )

    companion object {
        private const val KEY_RESULT = "com.briletec.ui.dialogs.MaterialDateResult.KEY_RESULT"
        private const val KEY_EXTRAS = "com.briletec.ui.dialogs.MaterialDateResult.KEY_EXTRAS"
    }
}
