/*
 * Holds a preview list's bindable state: an observable list of preview items, an observable image
 * range loader and an add icon, which start empty or null.
 */
package com.briletec.liveart.viewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.requests.http.imageloader.ImageRangeLoader

/**
 * Each default argument builds a new observable, so instances created without arguments share no
 * lists or fields.
 */
data class PreviewsViewModel(val items: ObservableMutableList<PreviewViewModel> = ObservableMutableList()
                             , val imageLoader: ObservableField<ImageRangeLoader> = ObservableMutableField<ImageRangeLoader>(null)
                             , val addIcon: ObservableField<Drawable> = ObservableMutableField(null))
