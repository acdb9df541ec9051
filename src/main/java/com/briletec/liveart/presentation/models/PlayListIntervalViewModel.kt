/*
 * Holds bindable state for a playlist interval item, its text and click callback, and lets another
 * instance's values be copied into it.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField

data class PlayListIntervalViewModel(
    val interval: ObservableField<String?> = ObservableMutableField(null)
) : BaseViewModel<PlayListIntervalViewModel> {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    val onItemClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)

    override val serial: String
        get() = this::class.simpleName!!

    override fun changeToImpl(model: PlayListIntervalViewModel) {
        changeTo(model)
    }
}
