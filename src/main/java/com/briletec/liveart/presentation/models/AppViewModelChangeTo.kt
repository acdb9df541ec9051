/*
 * Copies another model's title, description, click handler and image values into this model's own
 * existing fields.
 */
package com.briletec.liveart.presentation.models

import com.briletec.databinding.observable.value

fun AppViewModel.changeTo(model: AppViewModel) {
    title.value = model.title.value
    descr.value = model.descr.value
    onAppClick.value = model.onAppClick.value
    image.value = model.image.value
}
