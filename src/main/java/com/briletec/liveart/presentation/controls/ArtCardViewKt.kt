/*
 * Lets data binding layouts set an ArtCardView's held-press callback through the onSelected
 * attribute.
 */
@file:JvmName("ArtCardViewKt")

package com.briletec.liveart.presentation.controls

import androidx.databinding.BindingAdapter

@BindingAdapter("bind:onSelected")
fun setArtCardViewOnSelected(view: ArtCardView, onSelected: (() -> Unit)?) {
    view.onSelected = onSelected
}
