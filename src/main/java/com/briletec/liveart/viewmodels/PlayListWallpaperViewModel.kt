/*
 * Bindable state for one wallpaper card in a playlist, keyed by its integer id; changeToImpl
 * refreshes its observable fields in place from another instance by forwarding to the changeTo
 * extension.
 */
package com.briletec.liveart.viewmodels

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.liveart.models.Identifiable

/**
 * Only id and the five observable constructor properties take part in data class equality and
 * copy; the body fields do not.
 */
data class PlayListWallpaperViewModel (
    val id: Int,
    val enabled: ObservableField<Boolean> = ObservableMutableField(false),
    val enabledAvailable: ObservableField<Boolean> = ObservableMutableField(true),
    val cardElevation: ObservableField<Float> = ObservableMutableField(0f),
    val itemScale: ObservableField<Float> = ObservableMutableField(1f),
    val hasHighlight: ObservableField<Boolean> = ObservableMutableField(false)
) : Identifiable, Changeable<PlayListWallpaperViewModel> {
    var previewWithAnim = false
    var cardElevationAnimDuration = 200L
    val onDeleteClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)
    val onTouch: ObservableField<((MotionEvent) -> Boolean)?> = ObservableMutableField(null)
    val highlightIcon: ObservableField<Drawable?> = ObservableMutableField(null)
    val preview: ObservableField<Drawable?> = ObservableMutableField(null)

    /**
     * Serial is the id in decimal, so id 42 gives "42".
     */
    override val serial: String
        get() = id.toString()

    override fun changeToImpl(model: PlayListWallpaperViewModel) {
        changeTo(model)
    }
}
