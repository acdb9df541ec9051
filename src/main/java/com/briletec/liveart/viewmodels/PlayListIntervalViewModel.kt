/*
 * A single interval entry with observable text and a click handler, which changeTo can update in
 * place.
 */
package com.briletec.liveart.viewmodels

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.liveart.models.Identifiable

@ExtendWithChanges
data class PlayListIntervalViewModel(
    val interval: ObservableField<String?> = ObservableMutableField<String?>(null)
) : Identifiable, Changeable<PlayListIntervalViewModel> {

    /**
     * Declared in the body, so data-class equals and copy ignore it; changeTo still copies it.
     */
    val onItemClick: ObservableField<(() -> Unit)?> =
        ObservableMutableField<(() -> Unit)?>(null)

    override val serial: String get() = this::class.simpleName!!

    override fun changeToImpl(model: PlayListIntervalViewModel) {
        changeTo(model)
    }

}
