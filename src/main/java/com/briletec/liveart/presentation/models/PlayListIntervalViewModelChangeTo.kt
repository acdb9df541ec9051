/*
 * Copies the click callback and interval text from another model into this model's existing
 * fields.
 */
package com.briletec.liveart.presentation.models

import com.briletec.databinding.observable.value

fun PlayListIntervalViewModel.changeTo(model: PlayListIntervalViewModel) {
    onItemClick.value = model.onItemClick.value
    interval.value = model.interval.value
}
