/*
 * Holds bindable state for a playlist switch item, whether a hint shows and whether it is enabled,
 * both starting false.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField

data class PlayListSwitchViewModel(
    val hasHint: ObservableField<Boolean?> = ObservableMutableField(false),
    val enabled: ObservableField<Boolean> = ObservableMutableField(false),
) : BaseViewModel<PlayListSwitchViewModel> {
    /**
     * Every instance gives the same value, the class's simple name.
     */
    override val serial: String
        get() = this::class.simpleName!!

    override fun changeToImpl(model: PlayListSwitchViewModel) {
        changeTo(model)
    }
}
