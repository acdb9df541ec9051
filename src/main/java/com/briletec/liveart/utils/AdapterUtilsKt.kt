/*
 * Builds an ObservableAdapter whose view types come from item classes. The builder lambda
 * registers holder factories in a HolderProvider, each keyed by a class's Java hashCode, and
 * onCreateViewHolder looks up the factory under that same key. Holder comes in two forms: one
 * inflates a layout and binds the item to variable id 1, and the other uses a caller-supplied
 * factory.
 */
package com.briletec.liveart.utils

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.briletec.databinding.BindingHolder
import com.briletec.databinding.observable.ObservableAdapter

fun <T> LifecycleOwner.Adapter(adapterBuilder: HolderProvider.() -> Unit): ObservableAdapter<T> {
    return object : ObservableAdapter<T>(this) {
        private val provider = HolderProvider()

        init {
            adapterBuilder(provider)
        }

        override fun getItemViewType(position: Int): Int {
            // Uses the item's concrete class, so the key matches Holder<M> only when the item's
            // class is exactly M and not a subclass.
            return getItems()[position]!!::class.java.hashCode()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
            return provider.provide(viewType, parent)
        }
    }
}

inline fun <reified M> HolderProvider.Holder(layoutId: Int) {
    holders[M::class.java.hashCode()] = object : HolderBuilder<ViewDataBinding>() {
        override fun build(parent: ViewGroup): BindingHolder<ViewDataBinding> =
            object : BindingHolder<ViewDataBinding>(parent, layoutId) {
                override fun update(item: Any) {
                    super.update(item)
                    // The item is bound to binding variable id 1
                    binding.setVariable(1, item)
                    // Runs the binding now rather than on the next frame, so the row shows the new
                    // item at once.
                    binding.executePendingBindings()
                }
            }
    }
}

inline fun <reified M, T : ViewDataBinding> HolderProvider.Holder(noinline builder: (ViewGroup) -> BindingHolder<T>) {
    holders[M::class.java.hashCode()] = object : HolderBuilder<T>() {
        override fun build(parent: ViewGroup): BindingHolder<T> = builder(parent)
    }
}
