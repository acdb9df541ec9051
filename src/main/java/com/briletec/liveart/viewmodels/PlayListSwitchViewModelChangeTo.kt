/*
 * Overwrites both flags with model's current values, hint first, and keeps this instance's
 * holders.
 */
package com.briletec.liveart.viewmodels

import com.briletec.databinding.observable.value

fun PlayListSwitchViewModel.changeTo(model: PlayListSwitchViewModel) {
    hasHint.value = model.hasHint.value
    enabled.value = model.enabled.value
}
