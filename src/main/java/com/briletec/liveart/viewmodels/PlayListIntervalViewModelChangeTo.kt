/*
 * Copies the click handler, then the interval, from model into this instance's existing
 * observables.
 */
package com.briletec.liveart.viewmodels

import com.briletec.databinding.observable.value

fun PlayListIntervalViewModel.changeTo(model: PlayListIntervalViewModel) {
    onItemClick.value = model.onItemClick.value
    interval.value = model.interval.value
}
