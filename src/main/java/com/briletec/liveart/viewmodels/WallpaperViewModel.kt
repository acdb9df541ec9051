/*
 * Holds the bindable price and image state of one wallpaper entry. A downloaded image arrives
 * through consumeImage, which stores the animation flag before publishing the drawable.
 */
package com.briletec.liveart.viewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.value
import com.briletec.requests.http.imageloader.model.DownloadableImage
import com.briletec.requests.http.imageloader.model.DownloadableImageConsumer

data class WallpaperViewModel(val id: Int = 0
                              , val price: ObservableField<String> = ObservableMutableField("")
) : DownloadableImageConsumer {

    var imageAnimEnabled: Boolean = false

    /**
     * Body properties like this one are not part of the data class's equals or copy.
     */
    val image: ObservableField<Drawable?> = ObservableMutableField(null)

    var onItemClick: (() -> Unit)? = null

    override fun consumeImage(image: DownloadableImage) {
        imageAnimEnabled = image.needAnim
        this.image.value = image.drawable
    }

}
