/*
 * Holds the observable state of one wallpaper preview (text, drawables, flags and download
 * progress) as fields that views can bind to and watch for changes. Three nullable callbacks let a
 * screen react to action, preview and play clicks. As a DownloadableImageConsumer it receives a
 * loaded image, and consumeImage writes the animation flag before the preview drawable so that
 * watchers of preview see both values together.
 */
package com.briletec.liveart.viewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.value
import com.briletec.liveart.drawables.Touchable
import com.briletec.requests.http.imageloader.model.DownloadableImage
import com.briletec.requests.http.imageloader.model.DownloadableImageConsumer

/**
 * Because this is a data class, equals, hashCode and copy cover only these constructor fields, and
 * copy hands the same ObservableField objects to the new instance, so both instances then share
 * state.
 */
data class PreviewViewModel(
        val id: Int = 0,
        val author: ObservableField<String?> = ObservableMutableField(null),
        val name: ObservableField<String?> = ObservableMutableField(null),
        val wallpaper: ObservableField<Drawable?> = ObservableMutableField(null),
        val touchable: ObservableField<Touchable?> = ObservableMutableField(null),
        val action: ObservableField<String?> = ObservableMutableField(null),
        val hasPreview: ObservableField<Boolean> = ObservableMutableField(true),
        val previewEnabled: ObservableField<Boolean> = ObservableMutableField(false),
        val actionEnabled: ObservableField<Boolean> = ObservableMutableField(false),
        val showProgress: ObservableField<Boolean> = ObservableMutableField(false),
        val downloaded: ObservableField<Boolean> = ObservableMutableField(false),
        val progressPercent: ObservableField<Float> = ObservableMutableField(0f),
        val isMusicWallpaper: ObservableField<Boolean> = ObservableMutableField(false),
        val helpText: ObservableField<CharSequence?> = ObservableMutableField(null),
        val musicIsRunning: ObservableField<Boolean> = ObservableMutableField(false),
        val hasHelp: ObservableField<Boolean> = ObservableMutableField(false),
        val isApplied: ObservableField<Boolean> = ObservableMutableField(false),
        val musicDrawable: ObservableField<Drawable?> = ObservableMutableField(null),
        val playText: ObservableField<String> = ObservableMutableField("")
): DownloadableImageConsumer {

    val preview: ObservableField<Drawable?> = ObservableMutableField(null)
    var previewAnimEnabled = false
    
    var onActionClick: (() -> Unit)? = null
    var onPreviewClick: (() -> Unit)? = null
    var onPlayClick: (() -> Unit)? = null

    override fun consumeImage(image: DownloadableImage) {
        // This is set before preview changes, so it already matches the new image when observers
        // react.
        previewAnimEnabled = image.needAnim
        preview.value = image.drawable
    }
}
