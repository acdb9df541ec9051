/*
 * Holds playlist status text, min, max and current frame rates with labels, and click callbacks,
 * all as observable fields.
 */
package com.briletec.liveart.viewmodels

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField

data class GlobalSettingsViewModel(
    val playListStatus: ObservableField<String> = ObservableMutableField(null),
    val minFpsLabel: ObservableField<String> = ObservableMutableField(null),
    val maxFpsLabel: ObservableField<String> = ObservableMutableField(null),
    val minFps: ObservableField<Int> = ObservableMutableField(0),
    val maxFps: ObservableField<Int> = ObservableMutableField(0),
    val fps: ObservableField<Int> = ObservableMutableField(0)
    ) {
    /**
     * Handlers start null; as body properties they are skipped by equals and copy.
     */
    val onPlayListClick: ObservableField<(()->Unit)?> = ObservableMutableField(null)
    val onInfoClick: ObservableField<(()->Unit)?> = ObservableMutableField(null)

    /**
     * Optional Float-to-String formatter for frame-rate labels, null until set.
     */
    val fpsLabelFormatter: ObservableField<((Float)->String)?> = ObservableMutableField(null)
}
