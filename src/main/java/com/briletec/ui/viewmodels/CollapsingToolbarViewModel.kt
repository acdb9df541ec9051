package com.briletec.ui.viewmodels

import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * What a Toolbar and the title of its CollapsingToolbarEx show; sizes are in pixels and a
 * textStyleId of 0 keeps the current text appearance.
 */
data class CollapsingToolbarViewModel(
    val collapsingText: CharSequence? = null,
    val toolbarBackground: Drawable? = null,
    val toolbarNavigationDrawable: Drawable? = null,
    val textStyleId: Int = 0,
    val collapsingTextColor: Int? = null,
    val collapsingTextFont: Typeface? = null,
    val collapsingTextSizePx: Float? = null,
    val toolbarTextSizePx: Float = 0f,
    val textIndents: Rect? = null
)
