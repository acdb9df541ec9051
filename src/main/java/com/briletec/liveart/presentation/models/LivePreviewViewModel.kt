/*
 * Holds the bindable state of one live wallpaper preview, keyed by id: price, help text, music and
 * wallpaper running flags, settings and type. Updates copy another instance's values into this
 * instance's existing observable fields through changeToImpl, so the same field objects stay
 * bound.
 */
package com.briletec.liveart.presentation.models

import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperType

data class LivePreviewViewModel(
    val id: Int = 0,
    val price: ObservableField<String?> = ObservableMutableField(""),
    val helpText: ObservableField<String?> = ObservableMutableField(null),
    val isMusicWallpaper: ObservableField<Boolean> = ObservableMutableField(false),
    val musicIsRunning: ObservableField<Boolean> = ObservableMutableField(false),
    val wallpaperIsRunning: ObservableField<Boolean> = ObservableMutableField(false),
    val wallpaperSettings: ObservableField<WallpaperSettings?> = ObservableMutableField(null),
    val wallpaperType: ObservableField<WallpaperType?> = ObservableMutableField(null)
) : BaseViewModel<LivePreviewViewModel> {

    // Not part of the data identity: excluded from equals, hashCode, toString and copy
    val onItemClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)

    /**
     * The serial is the decimal id, so id 42 gives "42", and previews with equal ids share a
     * serial.
     */
    override val serial: String get() {
        return id.toString()
    }

    /**
     * Delegates to the changeTo extension, which also copies onItemClick.
     */
    override fun changeToImpl(model: LivePreviewViewModel) {
        changeTo(model)
    }

}
