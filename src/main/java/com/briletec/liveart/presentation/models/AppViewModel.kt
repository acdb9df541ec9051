/*
 * Represents one app entry as bindable fields plus an id. Updating it from another entry copies
 * values into the existing field objects instead of replacing them.
 */
package com.briletec.liveart.presentation.models

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField

data class AppViewModel(
    var id: Int = 0,
    val title: ObservableField<String?> = ObservableMutableField(null),
    val descr: ObservableField<String?> = ObservableMutableField(null),
    val onAppClick: ObservableField<() -> Unit> = ObservableMutableField(null),
    val image: ObservableField<Drawable?> = ObservableMutableField(null)
) : BaseViewModel<AppViewModel> {

    /**
     * This is a body property, so the data class's equals, hashCode and copy ignore it.
     * changeToImpl therefore copies it across explicitly.
     */
    var imageAnimEnabled = false

    /**
     * This is recomputed from id on each read, so id 7 gives "7" and reassigning id changes it.
     */
    override val serial: String
        get() {
            return id.toString()
        }

    override fun changeToImpl(model: AppViewModel) {
        changeTo(model)
        imageAnimEnabled = model.imageAnimEnabled
    }

}
