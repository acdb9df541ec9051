/*
 * Creates binding holders for one layout and registers with the cleaner an action that unbinds
 * each of them.
 */
package com.briletec.databinding.adapterlayout

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.databinding.observable.ObserversCleaner

/**
 * Builds holders of the data-bound layout layoutId that bind each item to the variable
 * variableId. Cleaning the adapter's observers unbinds the item, so the binding stops listening
 * to its fields.
 */
class HolderBuilder private constructor(private val layoutId: Int, private val variableId: Int) {

    fun build(parent: ViewGroup, cleaner: ObserversCleaner): BindingHolder<ViewDataBinding> {
        val holder = object : BindingHolder<ViewDataBinding>(parent, layoutId) {
            // executePendingBindings applies the new item at once instead of on the next frame, so
            // the views match the item before the holder is shown.
            override fun update(item: Any?) {
                super.update(item)
                binding.setVariable(variableId, item)
                binding.executePendingBindings()
            }
        }
        // One action is added per built holder, so clean() unbinds every holder this builder made
        // for that cleaner.
        cleaner += {
            holder.binding.setVariable(variableId, null)
            holder.binding.executePendingBindings()
        }
        return holder
    }

    companion object {
        fun of(layoutId: Int, variableId: Int) = HolderBuilder(layoutId, variableId)
    }
}
