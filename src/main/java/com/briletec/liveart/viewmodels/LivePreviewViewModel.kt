/*
 * Describes one live wallpaper preview: id, price, description, help text and music state come
 * through the constructor, while the preview drawable and click handler are declared in the body.
 */
package com.briletec.liveart.viewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.briletec.databinding.observable.ObservableMutableField

data class LivePreviewViewModel(
    val id: Int = 0,
    val price: ObservableField<String> = ObservableMutableField(""),
    val descr: ObservableField<CharSequence> = ObservableMutableField(""),
    val helpText: ObservableField<String?> = ObservableMutableField(null),
    val isMusicWallpaper: ObservableField<Boolean> = ObservableMutableField(false),
    val musicIsRunning: ObservableField<Boolean> = ObservableMutableField(false)
) {
    // Not part of equals/hashCode/copy
    val preview: ObservableField<Drawable?> = ObservableMutableField(null)
    /**
     * Unlike the other members, this is a plain mutable property rather than an observable holder.
     */
    var onItemClick: (() -> Unit)? = null
}
