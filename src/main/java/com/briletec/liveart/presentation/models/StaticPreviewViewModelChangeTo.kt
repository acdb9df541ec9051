/*
 * Copies the click callback, price and image from another preview into this one's observable
 * fields.
 */
package com.briletec.liveart.presentation.models

import com.briletec.databinding.observable.value

fun StaticPreviewViewModel.changeTo(model: StaticPreviewViewModel) {
   onItemClick.value = model.onItemClick.value
    price.value = model.price.value
    image.value = model.image.value
}
