/*
 * Data binding adapters for HelpIconView, including two-way binding of showHelpPopup. The setter
 * writes the flag and the inverse adapter reads it back. The showHelpPopupAttrChanged adapter ties
 * the view's change callback to the binding listener, so the layout variable follows popups the
 * view opens or closes itself.
 */
@file:JvmName("HelpIconViewKt")

package com.briletec.liveart.presentation.controls

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("bind:helpText")
fun setHelpIconViewHelpText(view: HelpIconView, helpText: CharSequence?) {
    view.helpText = helpText
}

@BindingAdapter("bind:onHelpClick")
fun setHelpIconViewOnHelpClick(view: HelpIconView, onHelpClick: (() -> Unit)?) {
    view.onHelpClick = onHelpClick
}

@BindingAdapter("bind:showHelpPopup")
fun setHelpIconViewShowHelpPopup(view: HelpIconView, showHelpPopup: Boolean?) {
    // A null bound value closes the popup.
    view.showHelpPopup = showHelpPopup ?: false
}

@InverseBindingAdapter(attribute = "bind:showHelpPopup")
fun getHelpIconViewShowHelpPopup(view: HelpIconView): Boolean {
    return view.showHelpPopup
}

@BindingAdapter("bind:showHelpPopupAttrChanged")
fun setSliderValueChangeListener(view: HelpIconView, attrChange: InverseBindingListener) {
    view.onShowHelpPopupChanged = {
        attrChange.onChange()
    }
}
