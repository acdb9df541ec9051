/*
 * Opens the previews screen from a PreviewsIn and hands back only the raw result code, ignoring
 * any returned intent.
 */
package com.briletec.liveart.presentation.activities

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PreviewsContract : ActivityResultContract<PreviewsIn, Int>() {

  override fun createIntent(context: Context, input: PreviewsIn): Intent = input.toIntent()

  override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
