/*
 * Copies the bound values from one app model into another, so the same observable fields update in
 * place.
 */
package com.briletec.liveart.viewmodels

import com.briletec.databinding.observable.value

fun AppViewModel.changeTo(model: AppViewModel) {
    title.value = model.title.value
    descr.value = model.descr.value
    // The id, image and animation flag are not copied.
    onAppClick.value = model.onAppClick.value
}
