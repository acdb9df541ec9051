/*
 * Copies only price into this model's existing observable field.
 */
package com.briletec.liveart.viewmodels

import com.briletec.databinding.observable.value

fun WallpaperViewModel.changeTo(model: WallpaperViewModel) {
    price.value = model.price.value
}
