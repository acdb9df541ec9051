/*
 * Diffing list adapter for wallpaper items that pairs rows by id and passes the position click
 * callback into each holder.
 */
package com.briletec.liveart.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.briletec.liveart.adapters.holders.WallpaperHolder
import com.briletec.liveart.viewmodels.WallpaperViewModel
import com.briletec.ui.adapters.BaseListAdapter

class WallpapersAdapter(private val onItemClick: (position: Int) -> Unit) :
    BaseListAdapter<WallpaperViewModel>(diffCallback) {

    companion object {

        /**
         * areItemsTheSame pairs old and new items by id; areContentsTheSame then uses equals, so a
         * paired item that changed in any field is rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<WallpaperViewModel>() {
            override fun areItemsTheSame(oldItem: WallpaperViewModel, newItem: WallpaperViewModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: WallpaperViewModel, newItem: WallpaperViewModel): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperHolder {
        return WallpaperHolder(parent, onItemClick)
    }
}
