/*
 * Shows one wallpaper item by binding its view model into the item layout and reporting button
 * taps with the bound item's id. Full binds always refresh the layout, while payload binds refresh
 * it only when Payload.ALL is present.
 */
package com.briletec.liveart.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ItemWallpaperTextBinding
import com.briletec.liveart.screens.Payload
import com.briletec.liveart.viewmodels.WallpaperTextViewModel

class WallpaperTextHolder(
    parent: ViewGroup,
    private val onItemClick: (Int) -> Unit
) :
    BindingHolder<ItemWallpaperTextBinding>(parent, R.layout.item_wallpaper_text) {

    private val model: WallpaperTextViewModel
        get() = item as WallpaperTextViewModel

    init {
        // Reads model at tap time, so a recycled holder reports the id of the item it currently
        // shows.
        binding.btnWallpaper.setOnClickListener { onItemClick(model.id) }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(Payload.ALL)) {
            updateAll()
        }
    }

    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()
    }
}
