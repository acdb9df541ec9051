/*
 * Holds a titled list of WallpaperTextViewModel entries and an optional image loader; each
 * property is a fixed observable holder whose contents change, never the holder itself.
 */
package com.briletec.liveart.viewmodels

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.requests.http.imageloader.ImageRangeLoader

data class ListViewModel(
    val title: ObservableField<String?> = ObservableMutableField(null),
    val items: ObservableMutableList<WallpaperTextViewModel> = ObservableMutableList(),
    val imageLoader: ObservableField<ImageRangeLoader?> = ObservableMutableField(null)
)
