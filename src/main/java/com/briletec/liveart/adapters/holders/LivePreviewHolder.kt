/*
 * Binds a LivePreviewViewModel item into the live preview layout and, while a swipe runs, slides
 * the whole row sideways so the card travels across the free space beside it.
 */
package com.briletec.liveart.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ItemLivePreviewBinding
import com.briletec.liveart.utils.SwipeHandler
import com.briletec.liveart.viewmodels.LivePreviewViewModel
import com.briletec.utils.getDp

class LivePreviewHolder(parent: ViewGroup) : BindingHolder<ItemLivePreviewBinding>(parent, R.layout.item_live_preview), SwipeHandler {

    private val model: LivePreviewViewModel get() = item as LivePreviewViewModel

    override fun update(item: Any) {
        super.update(item)
        binding.model = model
        binding.executePendingBindings()
    }

    override fun onSwipe(fraction: Float, position: Float) {
        // The shift is the row width less the card width less a 24 dp margin; for example, with a
        // 1080 px row, a 700 px card and 72 px for 24 dp, dx is 308, so a position of 0.5 gives a
        // translationX of -154.
        val dx = itemView.width - binding.cardPreview.width - 24.getDp()
        itemView.translationX = -dx * position
    }
}
