/*
 * Builds RecyclerView adapters whose holders are declared in a layout block, which runs once on a
 * fresh HolderProvider or HolderProviderHF when the adapter object is created. The LifecycleOwner
 * variants make their own ObserversCleaner, hand its clean() to lifecycle.onDestroy, and then
 * delegate to the ObserversCleaner variants. Those variants return anonymous ObservableAdapter or
 * ObservableHeaderFooterAdapter subclasses. Each item's view type comes from viewTypeOf applied to
 * the item's class, and onCreateViewHolder asks the provider for a holder of that type. The
 * untyped Adapter and AdapterHF simply forward to the typed versions with Any.
 */
package com.briletec.databinding.adapterlayout

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.briletec.databinding.BindingHolder
import com.briletec.databinding.observable.ObservableAdapter
import com.briletec.databinding.observable.ObservableHeaderFooterAdapter
import com.briletec.databinding.observable.ObserversCleaner
import com.briletec.utils.onDestroy

/**
 * Used in error messages when no item, header or footer can be matched to the failing view type.
 */
private const val UNKNOWN_TYPE = "Unknown"

fun LifecycleOwner.Adapter(isCycled: Boolean = false, layout: HolderProvider.() -> Unit): ObservableAdapter<Any> {
    return TypedAdapter(isCycled, layout)
}

fun <T : Any> LifecycleOwner.TypedAdapter(isCycled: Boolean = false, layout: HolderProvider.() -> Unit): ObservableAdapter<T> {
    val cleaner = ObserversCleaner()
    lifecycle.onDestroy { cleaner.clean() }
    return cleaner.TypedAdapter(isCycled, layout)
}

fun ObserversCleaner.Adapter(isCycled: Boolean = false, layout: HolderProvider.() -> Unit): ObservableAdapter<Any> {
    return TypedAdapter(isCycled, layout)
}

fun <T : Any> ObserversCleaner.TypedAdapter(isCycled: Boolean = false, layout: HolderProvider.() -> Unit): ObservableAdapter<T> {
    return object : ObservableAdapter<T>(this, isCycled) {
        private val provider = HolderProvider()

        init {
            provider.layout()
        }

        override fun getItemViewType(position: Int): Int {
            // The adapter position goes through toItemsPosition first, so in a cycled adapter it
            // wraps onto the list; with no items the type is 0.
            return items?.let { viewTypeOf(it[toItemsPosition(position)]::class) } ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
            // When the provider has no holder for the type, the message names the class of the
            // first item whose class maps to viewType, or Unknown if none does or items is null.
            return provider.provide(viewType, parent, this@TypedAdapter)
                    ?: throw buildHasNoHolderException(items?.firstOrNull { viewTypeOf(it::class) == viewType }?.let { it::class.simpleName }
                            ?: UNKNOWN_TYPE)
        }
    }
}

fun LifecycleOwner.AdapterHF(layout: HolderProviderHF.() -> Unit): ObservableHeaderFooterAdapter<Any, Any, Any> {
    return TypedAdapterHF(layout)
}

fun <T : Any, H, F> LifecycleOwner.TypedAdapterHF(layout: HolderProviderHF.() -> Unit): ObservableHeaderFooterAdapter<T, H, F> {
    val cleaner = ObserversCleaner()
    lifecycle.onDestroy { cleaner.clean() }
    return cleaner.TypedAdapterHF(layout)
}

fun ObserversCleaner.AdapterHF(layout: HolderProviderHF.() -> Unit): ObservableHeaderFooterAdapter<Any, Any, Any> {
    return TypedAdapterHF(layout)
}

fun <T : Any, H, F> ObserversCleaner.TypedAdapterHF(layout: HolderProviderHF.() -> Unit): ObservableHeaderFooterAdapter<T, H, F> {
    return object : ObservableHeaderFooterAdapter<T, H, F>(this) {
        private val provider = HolderProviderHF()

        init {
            provider.layout()
        }

        @Suppress("MoveVariableDeclarationIntoWhen")
        override fun getItemViewType(position: Int): Int {
            // The base class's type is what separates header and footer positions from item
            // positions; any other value is replaced by the class-based type of the item there.
            val hfViewType = super.getItemViewType(position)
            return when (hfViewType) {
                // footer (-2) and header (-1) view types are kept as they are
                -2,
                -1 -> hfViewType
                else -> items?.let { viewTypeOf(it[toItemsPosition(position)]::class) } ?: 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
            // The type name for the error is picked by view type: the footer's class for -2, the
            // header's class for -1, otherwise the first item whose class maps to viewType, each
            // falling back to Unknown.
            return provider.provide(viewType, parent, this@TypedAdapterHF)
                    ?: throw buildHasNoHolderException(when (viewType) {
                        -2 -> footer?.let { it::class.simpleName }
                                ?: UNKNOWN_TYPE
                        -1 -> header?.let { it::class.simpleName }
                                ?: UNKNOWN_TYPE
                        else -> items?.firstOrNull { viewTypeOf(it::class) == viewType }?.let { it::class.simpleName }
                                ?: UNKNOWN_TYPE
                    })
        }
    }
}

private fun buildHasNoHolderException(typeName: String): IllegalStateException {
    return IllegalStateException("Has no holder for $typeName type")
}
