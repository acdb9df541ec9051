/*
 * Binds a wallpaper list row to a WallpaperViewModel and reports clicks on its button through
 * onItemClick with the model's id.
 */
package com.briletec.liveart.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ItemWallpaperBinding
import com.briletec.liveart.screens.Payload
import com.briletec.liveart.viewmodels.WallpaperViewModel

class WallpaperHolder(
        parent: ViewGroup,
        onItemClick: (id: Int) -> Unit
) : BindingHolder<ItemWallpaperBinding>(parent, R.layout.item_wallpaper) {
    init {
        // The model is read when the click happens, so the reported id belongs to the item bound
        // at that moment, not the one bound when the holder was built.
        binding.btnWallpaper.setOnClickListener { onItemClick(model.id) }
    }

    private val model
        get() = item as WallpaperViewModel

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(Payload.ALL)) updateAll()
    }

    private fun updateAll() {
        binding.model = model
        binding.executePendingBindings()
    }
}
