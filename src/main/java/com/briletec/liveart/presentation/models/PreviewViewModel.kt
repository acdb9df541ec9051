/*
 * Holds a wallpaper preview's display state as observable fields, along with click handlers and
 * two further flags declared in the class body. serial turns id into a string key. changeToImpl
 * passes another instance to changeTo and then copies previewAnimEnabled across itself.
 */
package com.briletec.liveart.presentation.models

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domainandroid.models.WallpaperLayer

/**
 * Only constructor properties take part in the data-class-generated equals, hashCode, copy and
 * componentN, so every property declared in the body is left out of them. Most fields start null
 * or false, but hasPreview starts true, controlsAlpha starts at 1f and playText starts as an empty
 * string.
 */
data class PreviewViewModel(
        val id: Int = 0,
        val author: ObservableField<String?> = ObservableMutableField(null),
        val name: ObservableField<String?> = ObservableMutableField(null),
        val wallpaperType: ObservableField<WallpaperType?> = ObservableMutableField(null),
        val wallpaperLayers: ObservableField<List<WallpaperLayer>?> = ObservableMutableField(null),
        val wallpaperSettings: ObservableField<WallpaperSettings?> = ObservableMutableField(null),
        val wallpaperIsRunning: ObservableField<Boolean> = ObservableMutableField(false),
        val preview: ObservableField<Drawable?> = ObservableMutableField(null),
        val previewEnabled: ObservableField<Boolean> = ObservableMutableField(false),
        val hasPreview: ObservableField<Boolean> = ObservableMutableField(true),
        val action: ObservableField<String?> = ObservableMutableField(null),
        val actionEnabled: ObservableField<Boolean> = ObservableMutableField(false),
        val showProgress: ObservableField<Boolean> = ObservableMutableField(false),
        val progressPercent: ObservableField<Float> = ObservableMutableField(0f),
        val isMusicWallpaper: ObservableField<Boolean> = ObservableMutableField(false),
        val helpText: ObservableField<CharSequence?> = ObservableMutableField(null),
        val musicIsRunning: ObservableField<Boolean> = ObservableMutableField(false),
        val hasHelp: ObservableField<Boolean> = ObservableMutableField(false),
        val isApplied: ObservableField<Boolean> = ObservableMutableField(false),
        val playText: ObservableField<String> = ObservableMutableField(""),
        val musicText: ObservableField<CharSequence?> = ObservableMutableField(null),
        val controlsAlpha: ObservableField<Float> = ObservableMutableField(1f)
) : BaseViewModel<PreviewViewModel> {

    // A plain var rather than an observable field, so changing it notifies no observer. Because it
    // sits outside the constructor, copy() gives the new instance false here.
    var previewAnimEnabled: Boolean = false

    val showHelpPopup: ObservableField<Boolean> = ObservableMutableField(false)

    // Each handler field holds a nullable no-argument lambda and stays null until a caller stores
    // one.
    val onActionClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)
    val onPreviewClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)
    val onPlayClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)
    val onHelpClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)
    val onMusicTextClick: ObservableField<(() -> Unit)?> = ObservableMutableField(null)

    // Derived from id alone, so id 42 gives "42" and every instance built with the default id
    // gives "0".
    override val serial: String get() = id.toString()

    // changeTo runs first, and only then is previewAnimEnabled taken from model, since that body
    // property is not a constructor field.
    override fun changeToImpl(model: PreviewViewModel) {
        changeTo(model)
        previewAnimEnabled = model.previewAnimEnabled
    }
}
