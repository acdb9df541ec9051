/*
 * Holds a settings screen's bindable state: an untyped item list and a clear-available flag.
 */
package com.briletec.liveart.viewmodels

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.ObservableMutableList

data class SettingsViewModel(val items: ObservableMutableList<Any> = ObservableMutableList()
                             , val hasClear: ObservableField<Boolean> = ObservableMutableField(false)
                             , var enableAnim: Boolean = false)
