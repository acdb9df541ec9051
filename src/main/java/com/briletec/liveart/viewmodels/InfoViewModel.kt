/*
 * Holds an info screen's state: two optional click callbacks, a list of AppViewModel entries and
 * an optional image loader, each in an observable holder that starts null or empty.
 */
package com.briletec.liveart.viewmodels

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList
import com.briletec.requests.http.imageloader.ImageRangeLoader

data class InfoViewModel(
    val onRateClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null),
    val onContactUsClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null),
    val items: ObservableMutableList<AppViewModel> = ObservableMutableList(),
    val imageLoader: ObservableField<ImageRangeLoader?> = ObservableMutableField(null)
)
