/*
 * Carries an alert dialog's outcome through a Bundle: the chosen button, the tag and any single or
 * multi-choice selection. toBundle stores the object as a Serializable beside an optional extras
 * Bundle, and fromBundle reads it back and reattaches those extras.
 */
package com.briletec.ui.dialogs

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import java.io.Serializable

data class AlertResult(
    val dialogResult: DialogResult,
    val tag: String,
    val singleChooseResult: Int? = null,
    val multiChoiceCheckedIndices: Set<Int>? = null,
) : Serializable {

    /**
     * Transient, so extras are not serialized with the object; fromBundle fills them from the
     * separate extras key.
     */
    @Transient
    var extras: Bundle? = null

    fun toBundle(extras: Bundle? = null) = bundleOf(
        KEY_RESULT to this,
        KEY_EXTRAS to extras
    )

    companion object {
        private const val KEY_RESULT = "com.briletec.dialogs.AlertResult.KEY_RESULT"
        private const val KEY_EXTRAS = "com.briletec.dialogs.AlertResult.KEY_EXTRAS"

        fun fromBundle(bundle: Bundle?): AlertResult? {
            return if (bundle != null) {
                (if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable(KEY_RESULT, AlertResult::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(KEY_RESULT).takeIf { it is AlertResult } as? AlertResult
                })?.apply {
                    extras = bundle.getBundle(KEY_EXTRAS)
                }
            } else {
                null
            }
        }
    }
}
