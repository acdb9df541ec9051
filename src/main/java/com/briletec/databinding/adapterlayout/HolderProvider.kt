/*
 * Maps view types to HolderBuilders. viewTypeOf gives each item class a stable view type, holder()
 * registers a layout under that type, and provide builds the holder for a type.
 */
package com.briletec.databinding.adapterlayout

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.databinding.observable.ObserversCleaner
import kotlin.reflect.KClass

/**
 * The holder rules of an adapter layout: a HolderBuilder for each view type.
 */
open class HolderProvider {

    val holders = HashMap<Int, HolderBuilder>()

    /**
     * Null when no rule is declared for viewType.
     */
    fun provide(viewType: Int, parent: ViewGroup, cleaner: ObserversCleaner): BindingHolder<out ViewDataBinding>? =
        holders[viewType]?.build(parent, cleaner)
}

/**
 * Holder rules of an adapter with a header and a footer: their rules go under the view types
 * HeaderFooterAdapter.VIEW_TYPE_HEADER and VIEW_TYPE_FOOTER.
 */
class HolderProviderHF : HolderProvider()

/**
 * Shared by every provider, so a class gets the same view type in all adapters.
 */
private val viewTypes = HashMap<KClass<*>, Int>()

/**
 * The view type of items of class type: the same for every call with that class and different
 * for each class, starting at 1 (0 is no item, negatives are header and footer).
 */
fun viewTypeOf(type: KClass<*>): Int = synchronized(viewTypes) {
    /**
     * The next number is the count so far plus one: the first class gets 1, the second gets 2, and
     * a class seen before keeps its number.
     */
    viewTypes.getOrPut(type) { viewTypes.size + 1 }
}

/**
 * Shows items of class T with the data-bound layout layoutId, bound to the global view model
 * variable.
 */
inline fun <reified T : Any> HolderProvider.holder(layoutId: Int) {
    // A second rule for the same class replaces the first.
    holders += viewTypeOf(T::class) to HolderBuilder.of(layoutId, AdapterLayoutGlobalSettings.viewModelVariableId)
}
