/*
 * Binds a nullable lambda to the toolbar's navigation click, and a null lambda removes the
 * listener entirely.
 */
package com.briletec.liveart.presentation.binding

import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter

@BindingAdapter("bind:onNavigationClick")
fun setToolbarNavigationOnClickListener(view: Toolbar, onNavigationClick: (() -> Unit)?) {
    if (onNavigationClick != null) view.setNavigationOnClickListener { onNavigationClick() }
    else view.setNavigationOnClickListener(null)
}
