/*
 * Settings list with two row kinds, general and dim, chosen per item. Both holders share the
 * onSettingsChanged callback, and the adapter takes its context from Utils.context rather than
 * from a caller.
 */
package com.briletec.liveart.adapters

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.briletec.databinding.BindingHolder
import com.briletec.liveart.adapters.holders.DimHolder
import com.briletec.liveart.adapters.holders.GeneralHolder
import com.briletec.liveart.screens.Payload
import com.briletec.liveart.viewmodels.GeneralViewModel
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.utils.Utils

class SettingsAdapter(val onSettingsChanged: () -> Unit) :
    RecyclerArrayAdapter<Any>(Utils.context, ArrayList()) {

    /**
     * Only GeneralViewModel items get the general row; any other item, of whatever type, gets a
     * dim row.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) !is GeneralViewModel) TYPE_DIM else TYPE_GENERAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return if (viewType == TYPE_GENERAL) GeneralHolder(parent, onSettingsChanged) else DimHolder(parent, onSettingsChanged)
    }

    /**
     * Identity here is by runtime class alone, so any two items of the same class match, whatever
     * their contents.
     */
    override fun sameItems(oldItem: Any, newItem: Any) =
        if (oldItem::class == newItem::class) listOf(Payload.ALL) else null

    companion object {
        private const val TYPE_GENERAL = 0
        private const val TYPE_DIM = 1
    }
}
