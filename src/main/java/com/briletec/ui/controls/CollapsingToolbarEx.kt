package com.briletec.ui.controls

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * A collapsing toolbar whose title is its own text view child, placed by updateScene.
 */
class CollapsingToolbarEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    /**
     * Places the title text view inside textIndents (pixels), after the navigation icon's place
     * when there is one; updateLayout asks for a new layout pass.
     */
    fun updateScene(textIndents: Rect?, useNavigationIcon: Boolean, updateLayout: Boolean) {
        val textView = children.firstOrNull { it is AppCompatTextView } ?: return
        val indents = textIndents ?: Rect()
        val navigationSpace = if (useNavigationIcon) (56 * resources.displayMetrics.density).toInt() else 0
        (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = indents.left + navigationSpace
            it.topMargin = indents.top
            it.marginEnd = indents.right
            it.bottomMargin = indents.bottom
            textView.layoutParams = it
        }
        if (updateLayout) requestLayout()
    }
}
