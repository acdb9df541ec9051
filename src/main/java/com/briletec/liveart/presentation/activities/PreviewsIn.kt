package com.briletec.liveart.presentation.activities

import android.content.Intent
import android.os.Build
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import java.io.Serializable

/**
 * Model for preview sceen. It can be used for calling [PreviewsActivity]
 */
data class PreviewsIn(
    val showPlayListHint: Boolean = false,
    val scrollToId: Int? = null
) : Serializable {

    /**
     * Creates intent with [PreviewsIn]
     */
    fun toIntent(): Intent {
        // The whole model is stored under the "model" key, the same key fromIntent reads back.
        val args = bundle("model" to this)
        return Intent(Utils.context, PreviewsActivity::class.java).apply {
            // CLEAR_TOP reuses an existing PreviewsActivity in the back stack and removes the
            // activities above it, instead of stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            args?.let { putExtras(it) }
        }
    }

    /**
     * Missing or wrong-typed extras never throw; they yield a default model with no hint and no
     * scroll target.
     */
    companion object {
        /**
         * Reads [PreviewsIn] model from [Intent], falling back to a default model
         */
        fun fromIntent(intent: Intent): PreviewsIn =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("model", PreviewsIn::class.java)
            else
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("model") as? PreviewsIn)
                ?: PreviewsIn()
    }
}
