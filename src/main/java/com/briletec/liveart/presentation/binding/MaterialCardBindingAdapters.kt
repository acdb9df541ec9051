/*
 * Maps a nullable isDragged binding onto the card's dragged state, treating null as not dragged.
 */
package com.briletec.liveart.presentation.binding

import androidx.databinding.BindingAdapter
import com.google.android.material.card.MaterialCardView

@BindingAdapter("bind:isDragged")
fun setMaterialCardIsDragged(view: MaterialCardView, isDragged: Boolean?) = view.setDragged(isDragged ?: false)
