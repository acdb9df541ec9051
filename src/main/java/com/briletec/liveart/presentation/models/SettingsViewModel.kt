/*
 * Holds observable state for a settings list: items of mixed types and flags for clearing, the
 * current page and tabs.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList

data class SettingsViewModel(
    val items: ObservableMutableList<Any> = ObservableMutableList(),
    val hasClear: ObservableField<Boolean> = ObservableMutableField(false),
    val page: ObservableField<Int> = ObservableMutableField(0),
    val hasTabs: ObservableField<Boolean> = ObservableMutableField(false),
    var enableAnim: Boolean = false,
)
