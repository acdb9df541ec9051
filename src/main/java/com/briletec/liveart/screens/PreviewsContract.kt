/*
 * Launches the previews screen with the intent that PreviewsIn builds, and returns only the result
 * code, ignoring any returned data.
 */
package com.briletec.liveart.screens

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PreviewsContract : ActivityResultContract<PreviewsIn, Int>() {
    override fun createIntent(context: Context, input: PreviewsIn): Intent {
        return input.toIntent()
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }
}
