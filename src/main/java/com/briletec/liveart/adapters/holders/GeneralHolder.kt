/*
 * Binds a general-settings list row to a GeneralViewModel, where brightness, contrast and
 * saturation sliders write integer values into the model and call onSettingsChanged on each
 * change.
 */
package com.briletec.liveart.adapters.holders

import android.view.ViewGroup
import com.google.android.material.slider.Slider
import com.briletec.databinding.BindingHolder
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ItemGeneralBinding
import com.briletec.liveart.screens.Payload
import com.briletec.liveart.viewmodels.GeneralViewModel

class GeneralHolder(
        parent: ViewGroup,
        val onSettingsChanged: () -> Unit) :
    BindingHolder<ItemGeneralBinding>(parent, R.layout.item_general) {
    init {
        binding.sliderBrightness.setLabelFormatter { it.toInt().toString() }
        binding.sliderContrast.setLabelFormatter { it.toInt().toString() }
        binding.sliderSaturation.setLabelFormatter { it.toInt().toString() }

        binding.sliderBrightness.addOnChangeCallback { model.brightness = it }
        binding.sliderContrast.addOnChangeCallback { model.contrast = it }
        binding.sliderSaturation.addOnChangeCallback { model.saturation = it }
    }

    private val model
        get() = item as GeneralViewModel

    /**
     * User drags store the value truncated to Int (45.9 becomes 45); changes made by binding skip
     * the model write but still invalidate the binding and notify.
     */
    private fun Slider.addOnChangeCallback(changeValue: (Int) -> Unit) =
        addOnChangeListener { _, value, fromUser ->
            if (fromUser) changeValue(value.toInt())
            binding.invalidateAll()
            onSettingsChanged()
        }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    /**
     * Partial updates rebind only when the payloads include Payload.ALL; other payloads skip the
     * rebind here.
     */
    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(Payload.ALL)) updateAll()
    }

    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()
    }
}
