/*
 * Names which of the three dialog buttons produced a result.
 */
package com.briletec.ui.dialogs

import java.io.Serializable

enum class DialogResult : Serializable {
    POSITIVE, NEGATIVE, NEUTRAL
}
