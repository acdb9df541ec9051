/*
 * Carries a picked time and optional extras across a Bundle, using -1 to mark an absent time.
 */
package com.briletec.liveart.dialogs

import android.os.Bundle
import com.briletec.utils.bundle
import java.io.Serializable

data class TimePeriodResult(
    val timeMillis: Long?,
    val extras: Bundle?
) : Serializable {

    fun toBundle(): Bundle = bundle(
        KEY_TIME to timeMillis,
        KEY_EXTRAS to extras,
    )

    companion object {
        private const val KEY_TIME = "com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_TIME"
        private const val KEY_EXTRAS = "com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_EXTRAS"

        // A stored -1 or missing time reads back as null, so a genuine timeMillis of -1 also
        // becomes null.
        fun fromBundle(bundle: Bundle): TimePeriodResult = TimePeriodResult(
            bundle.getLong(KEY_TIME, -1).takeIf { it != -1L },
            bundle.getBundle(KEY_EXTRAS)
        )
    }
}
