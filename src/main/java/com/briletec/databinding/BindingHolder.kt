/*
 * Recycler holder that inflates a data-binding layout and keeps its binding.
 */
package com.briletec.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.briletec.ui.adapters.BaseHolder

/**
 * A holder whose view is the data-bound layout layoutId, inflated into parent without attaching.
 */
open class BindingHolder<T : ViewDataBinding>(parent: ViewGroup, layoutId: Int) :
    BaseHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * The !! throws when the inflated layout is not a data-binding layout, because bind then gives
     * null.
     */
    val binding: T = DataBindingUtil.bind(itemView)!!
}
