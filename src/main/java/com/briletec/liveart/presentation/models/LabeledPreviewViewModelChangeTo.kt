/*
 * Copies another model's click handler and displayed values into this model's existing observable
 * fields, leaving id and imageAnimEnabled unchanged.
 */
package com.briletec.liveart.presentation.models

import com.briletec.databinding.observable.value

fun LabeledPreviewViewModel.changeTo(model: LabeledPreviewViewModel) {
    onItemClick.value = model.onItemClick.value
    price.value = model.price.value
    author.value = model.author.value
    name.value = model.name.value
    image.value = model.image.value
}
