/*
 * Binds custom "bind:" layout attributes to Android views through data binding. Each adapter
 * function turns a bound value into calls on the view, its layout params or its attached adapter.
 * Several adapters compare the new value with what the view already holds and return early, so
 * repeated binds with unchanged data cause no extra layout requests or listener churn. The list
 * bindings route items, headers and footers to whichever adapter type the RecyclerView, ViewPager2
 * or AutoCompleteTextView currently has, and do nothing when none matches. The scroll-to-end
 * binding keeps its listener, function and count in view tags between binds, and the image binding
 * fills unset attributes with fixed defaults before calling setImage.
 */
package com.briletec.databinding

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import com.briletec.binding.R
import com.briletec.databinding.observable.ObservableAdapter
import com.briletec.databinding.observable.ObservableHeaderFooterAdapter
import com.briletec.requests.data.Cache
import com.briletec.requests.http.imageloader.ImageRangeLoader
import com.briletec.requests.http.imageloader.utils.attachBackgroundLoadingToLifecycle
import com.briletec.requests.http.imageloader.utils.detachBackgroundLoadingFromLifecycle
import com.briletec.requests.ui.changeImage
import com.briletec.requests.ui.setImage
import com.briletec.requests.ui.IndicatorMode
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.controls.CollapsingToolbarEx
import com.briletec.ui.controls.ImageTransformation
import com.briletec.ui.utils.cDrawableOrNull
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.fontOrNull
import com.briletec.ui.utils.tint
import com.briletec.ui.utils.dismissProgress
import com.briletec.ui.utils.get
import com.briletec.ui.utils.hasProgress
import com.briletec.ui.utils.recycler
import com.briletec.ui.utils.setDrawableTintCompat
import com.briletec.ui.utils.setDrawableTintModeCompat
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.ui.utils.showProgress
import com.briletec.ui.viewmodels.CollapsingToolbarViewModel
import com.briletec.utils.dp

/**
 * A null error clears the message shown by the layout.
 */
@BindingAdapter("bind:error")
fun setError(textInputLayout: TextInputLayout, error: String?) {
    textInputLayout.error = error
}

/**
 * Same binding for a plain TextView; null clears its error.
 */
@BindingAdapter("bind:error")
fun setError(textView: TextView, error: String?) {
    textView.error = error
}

/**
 * A non-null loader is attached to the view's lifecycle, while null detaches whatever was attached
 * before, so rebinding with null undoes an earlier bind.
 */
@BindingAdapter("bind:imageLoader")
fun setImageLoader(view: View, loader: ImageRangeLoader?) {
    if (loader != null) {
        view.attachBackgroundLoadingToLifecycle(loader)
    } else {
        view.detachBackgroundLoadingFromLifecycle()
    }
}

/**
 * Acts only when the bound list is an ObservableList and the view's adapter is an
 * ObservableAdapter; a plain List or any other adapter leaves the view untouched.
 */
@BindingAdapter("bind:observableItems")
fun setObservableItems(view: View, items: List<*>?) {
    val observableList = items as? ObservableList<*> ?: return
    // The RecyclerView adapter is tried first and the ViewPager2 adapter second; any other view
    // type yields null and falls to the else branch.
    when (val adapter = view.let { (it as? RecyclerView)?.adapter ?: (it as? ViewPager2)?.adapter }) {
        is ObservableAdapter -> adapter.setItems(observableList)
        else -> return
    }
}

/**
 * The header, including null, is forwarded only to an ObservableHeaderFooterAdapter found on a
 * RecyclerView or ViewPager2.
 */
@BindingAdapter("bind:observableHeader")
fun setObservableHeader(view: View, header: Any?) {
    when (val adapter = view.let { (it as? RecyclerView)?.adapter ?: (it as? ViewPager2)?.adapter }) {
        is ObservableHeaderFooterAdapter -> adapter.setHeader(header)
        else -> return
    }
}

/**
 * Mirrors the header binding for the footer value.
 */
@BindingAdapter("bind:observableFooter")
fun setObservableFooter(view: View, footer: Any?) {
    when (val adapter = view.let { (it as? RecyclerView)?.adapter ?: (it as? ViewPager2)?.adapter }) {
        is ObservableHeaderFooterAdapter -> adapter.setFooter(footer)
        else -> return
    }
}

/**
 * Both attributes are optional; a null function removes the click listener, and a null delay uses
 * the default interval of setOnGroupSingleTap.
 */
@BindingAdapter(value = ["bind:onGroupSingleTap", "bind:groupTapDelay"], requireAll = false)
fun setOnGroupSingleTap(view: View, function: (() -> Unit)?, groupTapDelay: Long?) {
    if (function == null) {
        view.setOnClickListener(null)
    } else if (groupTapDelay != null) {
        view.setOnGroupSingleTap(groupTapDelay) { function() }
    } else {
        view.setOnGroupSingleTap { function() }
    }
}

/**
 * Calls onScrollToLastItem whenever the child at a chosen distance from the end is attached to the
 * window. Example: with 20 items and lastItemsCount 3 the trigger position is 20 - 3 = 17. A null,
 * zero or negative count becomes 1, so position 19, the last item, triggers. Because it fires on
 * attach, scrolling away and back to that position calls it again.
 */
@BindingAdapter(value = ["bind:onScrollToLastItem", "bind:lastItemsCount"], requireAll = false)
fun setOnScrollToLastItemCallback(
        recyclerView: RecyclerView,
        onScrollToLastItem: (() -> Unit)?,
        lastItemsCount: Int?
) {
    // The listener, function and count from the previous bind are kept in view tags keyed by
    // resource ids, as View.setTag(int, Object) requires.
    val oldCallback = recyclerView.getTag(R.string.on_scrolled_to_last_item_callback) as? RecyclerView.OnChildAttachStateChangeListener
    val oldFunction = recyclerView.getTag(R.string.on_scrolled_to_last_item_function)
    val oldCount = recyclerView.getTag(R.string.on_scrolled_to_last_item_count) as? Int
    // Returns when a listener exists and both the count and the very same function instance are
    // bound again; a new lambda instance with the same body still rebuilds the listener.
    if (oldCallback != null && oldCount == lastItemsCount && oldFunction === onScrollToLastItem) {
        return
    }
    // The previous listener is removed before a new one is added, otherwise both would fire.
    oldCallback?.let { recyclerView.removeOnChildAttachStateChangeListener(it) }
    // A null function yields no listener, so binding null only removes the old one.
    val callback = onScrollToLastItem?.let { onScrollToLastItemCallback ->
        object: RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {
                // The adapter and its item count are read at attach time, so the trigger position
                // follows later list changes.
                recyclerView.adapter?.let { adapter ->
                    val itemCount = adapter.itemCount
                    val countForSearch = (lastItemsCount ?: 1).coerceAtLeast(1)
                    val viewHolder = recyclerView[view]
                    // Positions are compared by bindingAdapterPosition; a null holder from the
                    // lookup is skipped.
                    if (viewHolder != null && viewHolder.bindingAdapterPosition == itemCount - countForSearch) {
                        onScrollToLastItemCallback()
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) { }
        }
    }
    callback?.let {  recyclerView.addOnChildAttachStateChangeListener(it) }
    // All three tags are rewritten on every pass that gets this far, including nulls, so the next
    // bind compares against this one.
    recyclerView.setTag(R.string.on_scrolled_to_last_item_callback, callback)
    recyclerView.setTag(R.string.on_scrolled_to_last_item_function, onScrollToLastItem)
    recyclerView.setTag(R.string.on_scrolled_to_last_item_count, lastItemsCount)
}

@BindingAdapter("bind:cardElevationCompat")
fun setCardElevation(cardView: CardView, elevation: Float) {
    cardView.cardElevation = elevation
}

/**
 * An Int is treated as a drawable resource id and a Drawable is set directly; null or any other
 * type clears the image.
 */
@BindingAdapter("bind:srcCompat")
fun setImageViewResource(imageView: ImageView, image: Any?) {
    when (image) {
        is Int -> imageView.setImageResource(image)
        is Drawable -> imageView.setImageDrawable(image)
        else -> imageView.setImageDrawable(null)
    }
}

/**
 * Replaces only the left slot, index 0 of the left/top/right/bottom compoundDrawables array. A
 * resource id of zero or below clears it, and the other three slots are passed back unchanged.
 * Drawables get their intrinsic size as bounds.
 */
@BindingAdapter("bind:drawableStartCompat")
fun setDrawableStart(textView: TextView, resource: Int) {
    textView.setCompoundDrawablesWithIntrinsicBounds(
            if (resource > 0) textView.context.cDrawableOrNull(resource) else null,
            textView.compoundDrawables[1],
            textView.compoundDrawables[2],
            textView.compoundDrawables[3]
    )
}

/**
 * Same pattern for the top slot, index 1.
 */
@BindingAdapter("bind:drawableTopCompat")
fun setDrawableTop(textView: TextView, resource: Int) {
    textView.setCompoundDrawablesWithIntrinsicBounds(
            textView.compoundDrawables[0],
            if (resource > 0) textView.context.cDrawableOrNull(resource) else null,
            textView.compoundDrawables[2],
            textView.compoundDrawables[3]
    )
}

/**
 * Same pattern for the right slot, index 2.
 */
@BindingAdapter("bind:drawableEndCompat")
fun setDrawableEnd(textView: TextView, resource: Int) {
    textView.setCompoundDrawablesWithIntrinsicBounds(
            textView.compoundDrawables[0],
            textView.compoundDrawables[1],
            if (resource > 0) textView.context.cDrawableOrNull(resource) else null,
            textView.compoundDrawables[3]
    )
}

/**
 * Same pattern for the bottom slot, index 3.
 */
@BindingAdapter("bind:drawableBottomCompat")
fun setDrawableBottom(textView: TextView, resource: Int) {
    textView.setCompoundDrawablesWithIntrinsicBounds(
            textView.compoundDrawables[0],
            textView.compoundDrawables[1],
            textView.compoundDrawables[2],
            if (resource > 0) textView.context.cDrawableOrNull(resource) else null
    )
}

/**
 * Accepts a ColorStateList or a single Int color, which is wrapped with ColorStateList.valueOf;
 * null or any other type clears the tint.
 */
@BindingAdapter("bind:drawableTintCompat")
fun setDrawableTint(textView: TextView, color: Any?) {
    textView.setDrawableTintCompat(when (color) {
        is ColorStateList -> color
        is Int -> ColorStateList.valueOf(color)
        else -> null
    })
}

@BindingAdapter("bind:drawableTintModeCompat")
fun setDrawableTintMode(textView: TextView, mode: PorterDuff.Mode?) {
    textView.setDrawableTintModeCompat(mode)
}

/**
 * Same color handling as the drawable tint, applied to the background; null removes the background
 * tint.
 */
@BindingAdapter("bind:backgroundTintCompat")
fun setBackgroundTint(view: View, color: Any?) {
    view.backgroundTintList = when (color) {
        is ColorStateList -> color
        is Int -> ColorStateList.valueOf(color)
        else -> null
    }
}

@BindingAdapter("bind:backgroundTintModeCompat")
fun setBackgroundTintMode(view: View, mode: PorterDuff.Mode?) {
    view.backgroundTintMode = mode
}

@BindingAdapter("bind:activated")
fun setActivated(view: View, activated: Boolean) {
    view.isActivated = activated
}

/**
 * False hides the view but keeps its space in layout (INVISIBLE), unlike bind:presence.
 */
@BindingAdapter("bind:visibilityCompat")
fun setVisibility(view: View, visible: Boolean) {
    view.visibility = when (visible) {
        true -> View.VISIBLE
        else -> View.INVISIBLE
    }
}

/**
 * False removes the view from layout (GONE), so its siblings take the space.
 */
@BindingAdapter("bind:presence")
fun setPresence(view: View, presence: Boolean) {
    view.visibility = when (presence) {
        true -> View.VISIBLE
        else -> View.GONE
    }
}

@BindingAdapter("bind:layout_widthCompat")
fun setLayoutWidth(view: View, width: Int) {
    // The new width is compared with the width set in the layout params, not with the current
    // measured width.
    if (view.layoutParams.width != width) {
        // Assigning the params back goes through setLayoutParams, which requests a new layout;
        // changing the field alone would not.
        view.layoutParams = view.layoutParams.apply {
            this.width = width
        }
    }
}

/**
 * Same compare-then-reassign pattern as the width binding, for height.
 */
@BindingAdapter("bind:layout_heightCompat")
fun setLayoutHeight(view: View, height: Int) {
    if (view.layoutParams.height != height) {
        view.layoutParams = view.layoutParams.apply {
            this.height = height
        }
    }
}

/**
 * The current start margin is read in a direction-aware way via MarginLayoutParamsCompat; params
 * that are not margin params count as 0, so binding 0 to such a view changes nothing.
 */
@BindingAdapter("bind:layout_marginStartCompat")
fun setLayoutMarginStart(view: View, margin: Int) {
    if ((view.layoutParams.let {
                when (it) {
                    is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginStart(it)
                    else -> 0
                }
            }) != margin
    ) {
        // The params are reassigned so the view lays out again with the new margin.
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.marginStart = margin
        }
    }
}

/**
 * The top margin is compared directly; non-margin params count as 0 here as well.
 */
@BindingAdapter("bind:layout_marginTopCompat")
fun setLayoutMarginTop(view: View, margin: Int) {
    if (((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != margin) {
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.topMargin = margin
        }
    }
}

/**
 * Mirror of the start-margin binding for the end margin.
 */
@BindingAdapter("bind:layout_marginEndCompat")
fun setLayoutMarginEnd(view: View, margin: Int) {
    if ((view.layoutParams.let {
                when (it) {
                    is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginEnd(it)
                    else -> 0
                }
            }) != margin
    ) {
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.marginEnd = margin
        }
    }
}

/**
 * Mirror of the top-margin binding for the bottom margin.
 */
@BindingAdapter("bind:layout_marginBottomCompat")
fun setLayoutMarginBottom(view: View, margin: Int) {
    if (((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) != margin) {
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = margin
        }
    }
}

/**
 * Compares the ratio string with the current ConstraintLayout params. When the params are of
 * another type the current value reads as null, so binding null leaves them alone.
 */
@BindingAdapter("bind:layout_dimensionRatioCompat")
fun setConstraintLayoutParams(view: View, ratio: String?) {
    if ((view.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio != ratio) {
        view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.dimensionRatio = ratio
        }
    }
}

/**
 * Shows or hides a progress indicator on a TextView; all four attributes are optional.
 */
@BindingAdapter(value = [
    "bind:progressEnabled",
    "bind:progressPadding",
    "bind:progressStrokeWidth",
    "bind:progressColor"], requireAll = false)
fun setButtonProgress(
        view: TextView,
        progressEnabled: Boolean?,
        padding: Int?,
        strokeWidth: Int?,
        color: Int?
) {
    // Acts only on transitions: an indicator is added when progress is enabled and absent, and
    // removed when it is disabled and present. While one is shown, new padding, stroke width or
    // color are not applied. A null progressEnabled counts as disabled.
    if (progressEnabled == true && !view.hasProgress()) {
        // Defaults are no padding, a stroke of 2.dp and the view's current text color.
        view.showProgress(padding ?: 0, strokeWidth ?: 2.dp, color ?: view.currentTextColor)
    } else if (progressEnabled != true && view.hasProgress()) {
        view.dismissProgress()
    }
}

/**
 * Same Int or ColorStateList handling as the other tint bindings, for the image tint.
 */
@BindingAdapter("bind:imageTintCompat")
fun setImageTint(imageView: AppCompatImageView, color: Any?) {
    imageView.imageTintList = when (color) {
        is ColorStateList -> color
        is Int -> ColorStateList.valueOf(color)
        else -> null
    }
}

@BindingAdapter("bind:imageTintModeCompat")
fun setImageTintMode(imageView: AppCompatImageView, mode: PorterDuff.Mode?) {
    imageView.imageTintMode = mode
}

/**
 * Routes items plus an optional header and footer to the view's adapter. A ViewPager2 goes through
 * the RecyclerView returned by recycler(), and other view types are ignored.
 */
@BindingAdapter(value = ["bind:items", "bind:header", "bind:footer"], requireAll = false)
fun setItems(view: View, items: List<*>?, header: Any?, footer: Any?) {
    when (view) {
        is RecyclerView -> setItemsInternal(view, items, header, footer)
        is ViewPager2 -> setItemsInternal(view.recycler(), items, header, footer)
        is AutoCompleteTextView -> {
            (view.adapter as? ArrayAdapter<Any>)?.let { adapter ->
                adapter.clear()
                // The adapter is cleared and refilled in header, items, footer order, which
                // becomes the order of entries in the dropdown; nothing happens unless the adapter
                // is an ArrayAdapter.
                header?.let { adapter.add(it) }
            }
            (view.adapter as? ArrayAdapter<Any>)?.let { adapter ->
                items?.let { adapter.addAll(it) }
            }
            (view.adapter as? ArrayAdapter<Any>)?.let { adapter ->
                footer?.let { adapter.add(it) }
            }
        }
        else -> return
    }
}

private fun setItemsInternal(view: RecyclerView, items: List<*>?, header: Any?, footer: Any?) {
    // Branches are tried top down: HeaderFooterListAdapter is checked before BaseListAdapter, and
    // HeaderArrayAdapter before RecyclerArrayAdapter, so an adapter matching two types takes the
    // earlier branch. List adapters receive items as given, including null, while the array
    // adapters receive an empty list for null.
    when (view.adapter) {
        is HeaderFooterListAdapter<*, *> -> (view.adapter as? HeaderFooterListAdapter<Any, *>)?.submitList(items, header, footer)
        is BaseListAdapter<*, *> -> (view.adapter as? BaseListAdapter<Any, *>)?.submitList(items)
        is HeaderArrayAdapter<*> -> (view.adapter as? HeaderArrayAdapter<Any>)?.let { adapter ->
            adapter.animateTo(items.orEmpty())
            // The header and footer are set after the items are animated in; null values are
            // passed on as well.
            adapter.setHeader(header)
            adapter.setFooter(footer)
        }
        is RecyclerArrayAdapter<*> -> (view.adapter as? RecyclerArrayAdapter<Any>)?.animateTo(items.orEmpty())
        else -> return
    }
}

/**
 * Resolves a font id; when fontOrNull gives null the current typeface is kept.
 */
@BindingAdapter("bind:font")
fun setFont(textView: TextView, fontId: Int) {
    val font = fontOrNull(fontId) ?: return
    textView.typeface = font
}

/**
 * A null Typeface leaves the current typeface in place rather than resetting it.
 */
@BindingAdapter("bind:font")
fun setFont(textView: TextView, typeFace: Typeface?) {
    typeFace ?: return
    textView.typeface = typeFace
}

/**
 * Writes the AppBarLayout scroll flags only when they differ, and reassigns the params so the
 * change takes effect in layout.
 */
@BindingAdapter("bind:layout_scrollFlags")
fun setScrollFlags(collapsingToolbarEx: CollapsingToolbarEx, scrollFlags: Int) {
    if ((collapsingToolbarEx.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags != scrollFlags) {
        collapsingToolbarEx.layoutParams = (collapsingToolbarEx.layoutParams as AppBarLayout.LayoutParams).apply {
            this.scrollFlags = scrollFlags
        }
    }
}

/**
 * Applies the view model's background and navigation icon at once, then styles the toolbar's title
 * text view in a posted runnable.
 */
@BindingAdapter("bind:collapsingViewModel")
fun setCollapsingViewModel(toolbar: Toolbar, viewModel: CollapsingToolbarViewModel) {
    toolbar.background = viewModel.toolbarBackground
    toolbar.navigationIcon = viewModel.toolbarNavigationDrawable
    // Posting runs the styling on a later message-loop pass, after the toolbar has had the chance
    // to add its children. Only the first AppCompatTextView child is styled, and if none is found
    // nothing happens.
    toolbar.post {
        (toolbar.children.find { it is AppCompatTextView } as? AppCompatTextView)?.let {
            // A style id of zero or below means no text appearance is applied.
            if (viewModel.textStyleId > 0) {
                // The text appearance may change the size, so the size from before it is put back
                // right after.
                val cachedTextSize = it.textSize
                toolbar.setTitleTextAppearance(toolbar.context, viewModel.textStyleId)
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, cachedTextSize)
            }
            viewModel.collapsingTextColor?.let(it::setTextColor)
            viewModel.collapsingTextFont?.let(it::setTypeface)
            // Applied last, so the view model's pixel size wins over any size set above.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewModel.toolbarTextSizePx)
        }
    }
}

/**
 * Styles a text view whose direct parent is a CollapsingToolbarEx and asks that parent to update
 * its scene; a view with any other parent is left as is.
 */
@BindingAdapter("bind:collapsingViewModel")
fun setCollapsingViewModel(textView: AppCompatTextView, viewModel: CollapsingToolbarViewModel) {
    val parent = textView.parent as? CollapsingToolbarEx ?: return
    // Text, typeface and size are captured before any change, so updateLayout can tell whether
    // something visible changed.
    val cachedText = textView.text
    val cachedTypeface = textView.typeface
    val cachedSize = textView.textSize
    textView.text = viewModel.collapsingText
    if (viewModel.textStyleId > 0) {
        // The style is applied before the explicit color, font and size, so those override the
        // values from the style.
        TextViewCompat.setTextAppearance(textView, viewModel.textStyleId)
    }
    viewModel.collapsingTextColor?.let(textView::setTextColor)
    viewModel.collapsingTextFont?.let(textView::setTypeface)
    viewModel.collapsingTextSizePx?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
    // True if any captured value differs. Example: the same text and typeface with a size of 48px
    // before and after give false, and the parent is called with updateLayout = false.
    val updateLayout = cachedText != textView.text || cachedTypeface != textView.typeface || cachedSize != textView.textSize
    // The navigation icon flag tracks whether the view model carries a navigation drawable.
    parent.updateScene(
        textIndents = viewModel.textIndents,
        useNavigationIcon = viewModel.toolbarNavigationDrawable != null,
        updateLayout = updateLayout
    )
}

/**
 * Every attribute is optional; unset ones are replaced by fixed defaults before loading.
 */
@BindingAdapter(value = [
    "bind:image",
    "bind:placeHolder",
    "bind:placeHolderScaleType",
    "bind:imageScaleType",
    "bind:errorHolder",
    "bind:errorHolderScaleType",
    "bind:animDuration",
    "bind:autoSize",
    "bind:cacheMode",
    "bind:cachingMode",
    "bind:cachePeriodMillis",
    "bind:cacheDynamic",
    "bind:cacheSmart",
    "bind:cacheInMemory",
    "bind:progressMode",
    "bind:imageTint",
    "bind:placeHolderTint",
    "bind:errorHolderTint",
    "bind:transformation",
    "bind:transformations",
    "bind:animMode"], requireAll = false
)
/**
 * Defaults for unset attributes are FIT_CENTER for the place and error holders, CENTER_CROP for
 * the image, a 200 animation duration, cache mode 0, Cache.NONE, in-memory caching on, no progress
 * indicator and animMode 1. A transformations list takes precedence over the single
 * transformation, and a null single one gives an empty list.
 */
fun setImageViewResource(
    imageView: AppCompatImageView,
    image: Any?,
    placeHolder: Any?,
    placeHolderScaleType: ImageView.ScaleType?,
    imageScaleType: ImageView.ScaleType?,
    errorHolder: Any?,
    errorHolderScaleType: ImageView.ScaleType?,
    animDuration: Int?,
    autoSize: Boolean?,
    cacheMode: Int?,
    cachingMode: Cache?,
    cachePeriodMillis: Long?,
    cacheDynamic: Boolean?,
    cacheSmart: Boolean?,
    cacheInMemory: Boolean?,
    progressMode: IndicatorMode?,
    imageTint: Int?,
    placeHolderTint: Int?,
    errorHolderTint: Int?,
    transformation: ImageTransformation?,
    transformations: List<ImageTransformation>?,
    animMode: Int?,
) {
    // A Drawable or Bitmap is shown directly through changeImage, and every other attribute is
    // ignored. Any other value goes to setImage as a url if it is a String or as a resource id if
    // it is an Int; other types pass both as null. Holders accept a Drawable or a resource id and
    // are tinted only when their tint is bound.
    when (image) {
        is Drawable -> imageView.changeImage(image)
        is Bitmap -> imageView.changeImage(image)
        else -> imageView.setImage(
            url = image as? String,
            resId = image as? Int,
            placeHolder = when (placeHolder) {
                is Drawable -> placeHolder.withTint(placeHolderTint)
                is Int -> drawable(placeHolder).withTint(placeHolderTint)
                else -> null
            },
            placeHolderScaleType = placeHolderScaleType ?: ImageView.ScaleType.FIT_CENTER,
            imageScaleType = imageScaleType ?: ImageView.ScaleType.CENTER_CROP,
            imageTint = imageTint,
            errorHolder = when (errorHolder) {
                is Drawable -> errorHolder.withTint(errorHolderTint)
                is Int -> drawable(errorHolder).withTint(errorHolderTint)
                else -> null
            },
            errorHolderScaleType = errorHolderScaleType ?: ImageView.ScaleType.FIT_CENTER,
            animDuration = animDuration ?: 200,
            autoSize = autoSize ?: false,
            cacheMode = cacheMode ?: 0,
            cachingMode = cachingMode ?: Cache.NONE,
            // ten years
            cachePeriodMillis = cachePeriodMillis ?: 315360000000L,
            cacheDynamic = cacheDynamic ?: false,
            cacheSmart = cacheSmart ?: false,
            cacheInMemory = cacheInMemory ?: true,
            indicatorMode = progressMode ?: IndicatorMode.NONE,
            transformations = (transformations ?: listOfNotNull(transformation)),
            animMode = animMode ?: 1
        )
    }
}

/**
 * Returns the drawable tinted via tint when a color is given; otherwise it returns the same
 * drawable unchanged.
 */
private fun Drawable.withTint(tintColor: Int?): Drawable = when {
    tintColor != null -> this.tint(tintColor)
    else -> this
}
