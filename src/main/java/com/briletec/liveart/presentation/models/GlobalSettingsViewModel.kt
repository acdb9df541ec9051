/*
 * Holds observable state for a settings view: playlist status text, frame-rate bounds with their
 * labels, the current frame rate, a theme button id and two Material You flags. Click handlers and
 * the frame-rate label formatter are also observable fields, so a bound view uses whatever
 * function is currently set.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField

data class GlobalSettingsViewModel(
        val playListStatus: ObservableField<String> = ObservableMutableField(),
        val minFpsLabel: ObservableField<String> = ObservableMutableField(),
        val maxFpsLabel: ObservableField<String> = ObservableMutableField(),
        val minFps: ObservableField<Int> = ObservableMutableField(0),
        val maxFps: ObservableField<Int> = ObservableMutableField(0),
        val fps: ObservableField<Int> = ObservableMutableField(0),
        val themeButtonId: ObservableField<Int> = ObservableMutableField(0),
        val materialYouEnabled: ObservableField<Boolean> = ObservableMutableField(false),
        val hasMaterialYou: ObservableField<Boolean> = ObservableMutableField(false)
) {
    /**
     * Declared in the body rather than the constructor, so the generated equals, hashCode, copy
     * and toString ignore these three functions.
     */
    val onPlayListClick: ObservableField<(() -> Unit)?> = ObservableMutableField()
    val onInfoClick: ObservableField<(() -> Unit)?> = ObservableMutableField()
    /**
     * Null until set; maps a Float value to its display text.
     */
    val fpsLabelFormatter: ObservableField<((Float) -> String)?> = ObservableMutableField()
}
