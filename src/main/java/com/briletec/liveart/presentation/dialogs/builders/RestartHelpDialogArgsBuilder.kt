/*
 * Builds the arguments for a LiveArtDialog that shows the restart message with an understood
 * button and replies under the given request key.
 */
package com.briletec.liveart.presentation.dialogs.builders

import android.os.Bundle
import com.briletec.liveart.R
import com.briletec.liveart.presentation.dialogs.LiveArtDialog
import com.briletec.ui.utils.string

class RestartHelpDialogArgsBuilder(private val reqCode: String) {
    fun build(): Bundle = LiveArtDialog.args(
        message = string(R.string.restart_msg),
        positiveText = string(R.string.understood),
        requestKey = reqCode,
    )
}
