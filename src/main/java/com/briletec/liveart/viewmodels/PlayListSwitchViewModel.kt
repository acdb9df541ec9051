/*
 * A switch row with observable hint and enabled flags, both false by default.
 */
package com.briletec.liveart.viewmodels

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.liveart.models.Identifiable

@ExtendWithChanges
data class PlayListSwitchViewModel(
    val hasHint: ObservableField<@JvmWildcard Boolean> = ObservableMutableField(false),
    val enabled: ObservableField<@JvmWildcard Boolean> = ObservableMutableField(false)
) : Identifiable, Changeable<PlayListSwitchViewModel> {

    /**
     * Every instance returns the same serial, which is the simple name of its class.
     */
    override val serial: String get() = this::class.simpleName!!

    override fun changeToImpl(model: PlayListSwitchViewModel) {
        changeTo(model)
    }

}
