/*
 * Packs a picked time and optional extras into a Bundle under two fixed keys, and rebuilds the
 * result from such a Bundle.
 */
package com.briletec.liveart.presentation.dialogs

import android.os.Bundle
import com.briletec.utils.bundle
import java.io.Serializable

data class TimePeriodResult(val timeMillis: Long?, val extras: Bundle?) : Serializable {

    fun toBundle(): Bundle = bundle(
        "com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_TIME" to timeMillis,
        "com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_EXTRAS" to extras,
    )

    companion object {
        fun fromBundle(bundle: Bundle): TimePeriodResult {
            // A missing key gives the default -1, which maps to null. A stored time of exactly -1
            // therefore also reads back as null.
            var timeMillis = bundle.getLong("com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_TIME", -1).takeIf { it != -1L }
            val extras = bundle.getBundle("com.briletec.liveart.dialogs.LiveArtTimePeriodPicker.KEY_EXTRAS")
            return TimePeriodResult(timeMillis, extras)
        }
    }
}
