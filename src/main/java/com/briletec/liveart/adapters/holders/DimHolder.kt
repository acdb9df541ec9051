/*
 * Binds a dim-settings list row to a DimViewModel: two sliders write integer values into the
 * model, and slider changes or emissions from the model's activation flows call onSettingsChanged.
 * Each rebind cancels the previous coroutine job before collecting flows of the current model.
 */
package com.briletec.liveart.adapters.holders

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import com.briletec.databinding.BindingHolder
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ItemDimBinding
import com.briletec.liveart.screens.Payload
import com.briletec.liveart.viewmodels.DimViewModel
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect

class DimHolder(
        parent: ViewGroup,
        val onSettingsChanged: () -> Unit) :
    BindingHolder<ItemDimBinding>(parent, R.layout.item_dim) {
    init {
        binding.sliderTransparent.setLabelFormatter { it.toInt().toString() }
        binding.sliderSize.setLabelFormatter { it.toInt().toString() }

        binding.sliderTransparent.addOnChangeCallback { model.transparent = it }
        binding.sliderSize.addOnChangeCallback { model.size = it }
    }

    private val model
        get() = item as DimViewModel

    /**
     * Only user drags write to the model, truncating floats (12.7 becomes 12); programmatic
     * changes made by binding skip the write but still invalidate the binding and notify
     * onSettingsChanged.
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

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(Payload.ALL)) updateAll()
    }

    private var job: Job? = null

    private fun updateAll() {
        // Cancelling first stops the previous model's collectors, so a reused row no longer
        // notifies on flows of an item it no longer shows.
        job?.cancel()
        binding.model = model
        binding.executePendingBindings()
        // When the context yields no activity, the job stays null and no collectors run.
        job = context.asActivity()?.lifecycleScope?.launchHere {
            launchHere { model.topActivated.collect { onSettingsChanged() } }
            launchHere { model.bottomActivated.collect { onSettingsChanged() } }
        }
    }
}
