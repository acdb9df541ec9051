/*
 * Releases an Initializable, first waiting 600 ms when hasAsync is true and otherwise releasing at
 * once.
 */
package com.briletec.liveart.presenters

import com.briletec.liveart.presentation.drawables.Initializable
import kotlinx.coroutines.delay

private suspend fun Initializable.releaseAfterAsyncDelay() {
    if (hasAsync) delay(600)
    release()
}
