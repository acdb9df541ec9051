/*
 * Copies the hint flag and enabled state from another switch model into this one.
 */
package com.briletec.liveart.presentation.models

import com.briletec.databinding.observable.value

fun PlayListSwitchViewModel.changeTo(model: PlayListSwitchViewModel) {
    hasHint.value = model.hasHint.value
    enabled.value = model.enabled.value
}
