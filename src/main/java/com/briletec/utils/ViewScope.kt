/*
 * Creates a coroutine scope for a view on first access and ends it through a listener that fires
 * once.
 */
package com.briletec.utils

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A main-thread scope kept in the view's tag; it is cancelled and dropped when the view is
 * detached from its window, so the next access after that gets a new scope.
 */
val View.viewScope: CoroutineScope
    get() {
        (getTag(R.string.view_scope_tag) as? CoroutineScope)?.let { return it }
        val scope = MainScope()
        setTag(R.string.view_scope_tag, scope)
        // The scope lives until the next detach, so a scope made on a view that is not yet
        // attached lasts until the view is attached and then detached.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                // The identity check leaves in place any different scope that has since been put
                // in the tag.
                if (v.getTag(R.string.view_scope_tag) === scope) v.setTag(R.string.view_scope_tag, null)
                scope.cancel()
            }
        })
        return scope
    }
