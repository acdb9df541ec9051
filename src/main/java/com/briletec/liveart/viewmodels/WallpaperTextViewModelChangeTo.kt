/*
 * Copies price, author and name into this model's own observables, keeping its id and image.
 */
package com.briletec.liveart.viewmodels

import com.briletec.databinding.observable.value

fun WallpaperTextViewModel.changeTo(model: WallpaperTextViewModel) {
    price.value = model.price.value
    author.value = model.author.value
    name.value = model.name.value
}
