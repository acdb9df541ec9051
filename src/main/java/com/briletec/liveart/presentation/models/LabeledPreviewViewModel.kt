/*
 * Backs an item showing price, author, name and image, keyed by its integer id. changeToImpl
 * updates this instance in place from another one.
 */
package com.briletec.liveart.presentation.models

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField

data class LabeledPreviewViewModel(
        val id: Int = 0,
        val price: ObservableField<String?> = ObservableMutableField(""),
        val author: ObservableField<String?> = ObservableMutableField(),
        val name: ObservableField<String?> = ObservableMutableField(),
        val image: ObservableField<Drawable?> = ObservableMutableField(),
) : BaseViewModel<LabeledPreviewViewModel> {
    /**
     * A body property, so it is left out of data-class equality; only changeToImpl copies it.
     */
    var imageAnimEnabled: Boolean = false

    val onItemClick: ObservableField<(() -> Unit)?> = ObservableMutableField()

    /**
     * Derived from id; for example, id 7 gives "7".
     */
    override val serial: String
        get() = id.toString()

    override fun changeToImpl(model: LabeledPreviewViewModel) {
        changeTo(model)
        imageAnimEnabled = model.imageAnimEnabled
    }
}
