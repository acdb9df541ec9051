/*
 * Data binding adapter that sets a view's selected state, treating a null value as unselected.
 */
package com.briletec.liveart.presentation.controls

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("bind:isSelected")
fun setViewIsSelected(view: View, isSelected: Boolean?) {
    view.isSelected = isSelected ?: false
}
