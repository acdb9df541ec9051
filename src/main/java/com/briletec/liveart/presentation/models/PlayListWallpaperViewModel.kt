/*
 * Holds the observable state of one playlist wallpaper entry, keyed by an integer id, so each
 * flag, drawable and callback can be watched on its own. changeToImpl brings this instance up to
 * date from another one. It first runs the changeTo extension, which copies the observable values,
 * and then copies the plain previewWithAnim flag, which changeTo does not touch. serial is the id
 * as text.
 */
package com.briletec.liveart.presentation.models

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.liveart.domain.models.wallpapers.WallpaperType

/**
 * Because this is a data class, equals, hashCode and copy cover only the constructor fields;
 * previewWithAnim, onDeleteClick and onSelected are declared in the body and are left out.
 */
data class PlayListWallpaperViewModel(
    val id: Int,
    val enabled: ObservableField<Boolean> = ObservableMutableField(false),
    val enabledAvailable: ObservableField<Boolean> = ObservableMutableField(true),
    val hasHighlight: ObservableField<Boolean> = ObservableMutableField(false),
    val preview: ObservableField<Drawable?> = ObservableMutableField(null),
    val hasPreview: ObservableField<Boolean> = ObservableMutableField(false),
    val wallpaperType: ObservableField<WallpaperType?> = ObservableMutableField(null),
    val highlightIcon: ObservableField<Drawable?> = ObservableMutableField(null),
    val isDragged: ObservableField<Boolean> = ObservableMutableField(false)
) : BaseViewModel<PlayListWallpaperViewModel> {

    // Data
    var previewWithAnim = false

    // Action
    val onDeleteClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)
    val onSelected: ObservableField<(() -> Unit)?> = ObservableMutableField(null)

    /**
     * Built from the id alone, so two entries with id 7 both give "7" whatever their other fields
     * hold.
     */
    override val serial: String
        get() = id.toString()

    override fun changeToImpl(model: PlayListWallpaperViewModel) {
        this.changeTo(model)
        // previewWithAnim is a plain var rather than an observable, so changeTo skips it and it
        // must be copied here.
        previewWithAnim = model.previewWithAnim
    }
}
