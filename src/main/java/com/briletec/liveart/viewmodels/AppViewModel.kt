/*
 * Bindable model for one app entry. It holds title, description and click action as observable
 * fields, and receives a downloaded image through the DownloadableImageConsumer callback.
 */
package com.briletec.liveart.viewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.value
import com.briletec.requests.http.imageloader.model.DownloadableImage
import com.briletec.requests.http.imageloader.model.DownloadableImageConsumer

data class AppViewModel(
    var id: Int = 0,
    val title: ObservableField<String> = ObservableMutableField(null),
    val descr: ObservableField<String> = ObservableMutableField(null),
    val onAppClick: ObservableField<() -> Unit> = ObservableMutableField(null),
) : DownloadableImageConsumer {
    /**
     * Declared in the class body, so image and imageAnimEnabled are left out of the data class's
     * equals, hashCode, copy and toString.
     */
    val image: ObservableField<Drawable?> = ObservableMutableField(null)
    var imageAnimEnabled: Boolean = false

    override fun consumeImage(image: DownloadableImage) {
        // The flag is set before the image, so an observer reacting to the new drawable already
        // sees the matching animation choice.
        this.imageAnimEnabled = image.needAnim
        this.image.value = image.drawable
    }
}
