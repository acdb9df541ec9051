/*
 * Array-backed adapter for preview items: each holder receives all four click callbacks, and
 * whether an old and a new item are the same is decided by id.
 */
package com.briletec.liveart.adapters

import android.content.Context
import android.view.ViewGroup

import com.briletec.liveart.adapters.holders.PreviewHolder
import com.briletec.liveart.screens.Payload
import com.briletec.liveart.viewmodels.PreviewViewModel
import com.briletec.ui.adapters.RecyclerArrayAdapter

class PreviewAdapter constructor(
    context: Context,
    private val onItemClick: (viewModel: PreviewViewModel) -> Unit,
    private val onPreviewClick: (viewModel: PreviewViewModel) -> Unit,
    private val onPlayClick: (viewModel: PreviewViewModel) -> Unit,
    private val onShowProgress: (viewModel: PreviewViewModel) -> Unit
) :
    RecyclerArrayAdapter<PreviewViewModel>(context, arrayListOf()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        return PreviewHolder(parent, onItemClick, onPreviewClick, onPlayClick, onShowProgress)
    }

    /**
     * Matching ids return a one-element list holding Payload.ALL; differing ids return null,
     * whatever the other fields hold.
     */
    override fun sameItems(oldItem: PreviewViewModel, newItem: PreviewViewModel) =
        if (oldItem.id == newItem.id) listOf(Payload.ALL) else null
}
