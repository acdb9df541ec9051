/*
 * Launches PlayListActivity through the Activity Result API with no input, so callers register
 * this contract and launch it with Unit.
 */
package com.briletec.liveart.presentation.activities

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.briletec.utils.intent

/**
 * Opens the play list; the result is the raw activity result code, RESULT_OK when the play list
 * changed.
 */
class PlayListContract : ActivityResultContract<Unit, Int>() {

  override fun createIntent(context: Context, input: Unit): Intent = intent(PlayListActivity::class)

  /**
   * Only the code is passed on; the returned Intent, present or not, is ignored.
   */
  override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
