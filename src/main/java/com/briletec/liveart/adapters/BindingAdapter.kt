/*
 * Data-binding adapters for three attributes: a list with optional header and footer pushed into a
 * ViewPager2's adapter, an image drawable that is started once set and stops the drawable it
 * replaces, and a two-way activated flag. The activated pair works together: the tap handler flips
 * the flag and signals the binding, which then reads the new value through getActivated.
 */
package com.briletec.liveart.adapters

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieDrawable
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.setOnGroupSingleTap

@BindingAdapter(requireAll = false, value = ["bind:items2", "bind:header2", "bind:footer2"])
fun setItems(viewPager: ViewPager2, items: List<Any>?, header: Any?, footer: Any?) {
    // The first matching branch wins; an adapter of none of these types, or no adapter at all,
    // leaves the pager unchanged. Null items pass straight to submitList but become an empty list
    // for animateTo.
    when (val adapter = viewPager.adapter) {
        is HeaderFooterListAdapter -> (adapter as HeaderFooterListAdapter).submitList(items, header, footer)
        is BaseListAdapter<*> -> (adapter as BaseListAdapter<*>).submitList(items)
        is HeaderArrayAdapter -> (adapter as HeaderArrayAdapter).apply {
            animateTo(items.orEmpty())
            setHeader(header)
            setFooter(footer)
        }
        is RecyclerArrayAdapter<*> -> (adapter as RecyclerArrayAdapter<Any>).animateTo(items.orEmpty())
    }
}

@BindingAdapter("bind:srcStartAnim")
fun setSrcStartAnim(imageView: ImageView, drawable: Drawable?) {

    val current = imageView.drawable
    // Only a different drawable stops the old one; re-setting the same drawable skips the stop,
    // and start is still called on it below.
    if (current != drawable) {
        when (current) {
            is Animatable -> current.stop()
            is LottieDrawable -> current.stop()
        }
    }
    imageView.setImageDrawable(drawable)
    when (drawable) {
        is Animatable -> {
            drawable.start()
        }
        is LottieDrawable -> {
            (drawable as LottieDrawable).start()
        }
    }
}

@InverseBindingAdapter(attribute = "bind:activated")
fun getActivated(view: View) = view.isActivated

@BindingAdapter("bind:activatedAttrChanged")
fun setActivatedChangeListener(view: View, attrChange: InverseBindingListener) = view.setOnGroupSingleTap {
    // The flag is flipped before onChange so that getActivated returns the new state when the
    // binding reads it back.
    view.isActivated = !view.isActivated
    attrChange.onChange()
}
