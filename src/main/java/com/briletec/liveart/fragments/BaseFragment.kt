/*
 * Base Moxy fragment that inflates the data-binding layout whose resource id is passed to its
 * constructor, and links an optional toolbar's navigation button to back navigation. The lateinit
 * binding is set in onCreateView, so subclasses must not read it before then. onViewCreated then
 * finds the toolbar, and subclasses can override onNavigationClick to replace the default
 * back-press dispatch.
 */
package com.briletec.liveart.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.briletec.liveart.R

import moxy.MvpAppCompatFragment

abstract class BaseFragment<T : ViewDataBinding>(private val layoutResId: Int) : MvpAppCompatFragment() {
    protected lateinit var binding: T
    var toolbar: Toolbar? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, inState: Bundle?) {
        super.onViewCreated(view, inState)
        // Optional toolbar: layouts without an R.id.toolbar view get no navigation listener.
        toolbar = view.findViewById(R.id.toolbar)
        toolbar?.let {
            toolbar?.apply {
                setNavigationOnClickListener {
                    // Comparing isFinishing with false also rejects a null activity, so clicks
                    // after the fragment detaches do nothing.
                    if (activity?.isFinishing == false) onNavigationClick()
                }
            }
        }
    }

    protected open fun onNavigationClick() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
