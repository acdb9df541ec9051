/*
 * Diffing list adapter for live-preview items that creates one holder per row and reports row taps
 * as adapter positions.
 */
package com.briletec.liveart.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.briletec.liveart.adapters.holders.LivePreviewHolder
import com.briletec.liveart.viewmodels.LivePreviewViewModel
import com.briletec.ui.adapters.BaseListAdapter

class LivePreviewsAdapter(private val onItemClick: (position: Int) -> Unit) :
    BaseListAdapter<LivePreviewViewModel>(diffCallback) {

    companion object {

        /**
         * Items pair up by id, and a pair counts as unchanged only when the two view models are
         * equal, so an item whose fields changed but whose id stayed is rebound in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<LivePreviewViewModel>() {
            override fun areItemsTheSame(oldItem: LivePreviewViewModel, newItem: LivePreviewViewModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: LivePreviewViewModel, newItem: LivePreviewViewModel): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePreviewHolder {
        return LivePreviewHolder(parent).apply {
            // The position is read at click time, not at creation, so it follows the row after
            // moves.
            itemView.setOnClickListener { onItemClick(bindingAdapterPosition) }
        }
    }
}
