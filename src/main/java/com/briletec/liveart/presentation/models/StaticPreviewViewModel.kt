/*
 * Holds one preview's id, price, image and click callback, and updates them in place from another
 * instance.
 */
package com.briletec.liveart.presentation.models

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import kotlin.Unit

/**
 * The generated equals and copy cover only id, price and image, not the body properties.
 */
data class StaticPreviewViewModel(
    val id: Int = 0,
    val price: ObservableField<String?> = ObservableMutableField(""),
    val image: ObservableField<Drawable?> = ObservableMutableField(null)
) : BaseViewModel<StaticPreviewViewModel> {

    override val serial: String
        get() = id.toString()

    var imageAnimEnabled = false

    val onItemClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)

    override fun changeToImpl(model: StaticPreviewViewModel) {
        changeTo(model)
        // changeTo leaves out this plain flag, so it is copied here.
        imageAnimEnabled = model.imageAnimEnabled
    }
}
