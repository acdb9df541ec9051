/*
 * Holds the bindable text and image state of one wallpaper entry with price, author and name. A
 * downloaded image arrives through consumeImage, which records the animation flag and then
 * publishes the drawable for views bound to image.
 */
package com.briletec.liveart.viewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField
import com.briletec.databinding.observable.value
import com.briletec.requests.http.imageloader.model.DownloadableImage
import com.briletec.requests.http.imageloader.model.DownloadableImageConsumer

data class WallpaperTextViewModel(val id: Int = 0
                                  , val price: ObservableField<String> = ObservableMutableField("")
                                  , val author: ObservableField<String?> = ObservableMutableField(null)
                                  , val name: ObservableField<String?> = ObservableMutableField(null)
) : DownloadableImageConsumer {

    var imageAnimEnabled: Boolean = false

    /**
     * Declared in the class body, so image, imageAnimEnabled and onItemClick are left out of
     * equals, hashCode, toString and copy.
     */
    val image: ObservableField<Drawable?> = ObservableMutableField(null)

    var onItemClick: (() -> Unit)? = null

    override fun consumeImage(image: DownloadableImage) {
        // The flag is set before the drawable, so a view reacting to the new image can already
        // read the matching needAnim value.
        imageAnimEnabled = image.needAnim
        this.image.value = image.drawable
    }

}
