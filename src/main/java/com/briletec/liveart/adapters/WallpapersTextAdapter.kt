/*
 * Diffing list adapter for text wallpaper items, keyed by id, that hands the position click
 * callback to each holder it creates.
 */
package com.briletec.liveart.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.briletec.liveart.adapters.holders.WallpaperTextHolder
import com.briletec.liveart.viewmodels.WallpaperTextViewModel
import com.briletec.ui.adapters.BaseListAdapter

class WallpapersTextAdapter(private val onItemClick: (position: Int) -> Unit) :
    BaseListAdapter<WallpaperTextViewModel>(diffCallback) {

    companion object {
        /**
         * Identity is the id; content equality is the view model's equals, so two items with the
         * same id but unequal fields count as a change to one row.
         */
        val diffCallback = object : DiffUtil.ItemCallback<WallpaperTextViewModel>() {
            override fun areItemsTheSame(oldItem: WallpaperTextViewModel, newItem: WallpaperTextViewModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: WallpaperTextViewModel, newItem: WallpaperTextViewModel): Boolean {
                return oldItem == newItem
            }

        }
    }

    /**
     * The click callback goes to the holder itself instead of being set on itemView here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperTextHolder {
        return WallpaperTextHolder(parent, onItemClick)
    }
}
