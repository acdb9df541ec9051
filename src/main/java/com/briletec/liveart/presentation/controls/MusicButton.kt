/*
 * Shows a 40 dp rounded card holding one image that switches between an animated music icon and a
 * pause icon according to isPlay. Each assignment to isPlay calls updateIcon, which swaps the
 * drawable only when it differs and starts or stops the Lottie animation and the breathe animation
 * to match. The first assignment happens at the end of init, after imageView exists.
 */
package com.briletec.liveart.presentation.controls

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.card.MaterialCardView
import com.briletec.liveart.R
import com.briletec.liveart.presentation.binding.setBreatheAnimEnabled
import com.briletec.liveart.utils.cLottieDrawable
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.cDrawable
import com.briletec.utils.getDp

class MusicButton(context: Context, attrs: AttributeSet? = null) : MaterialCardView(context, attrs) {
    var isPlay: Boolean = false
        set(value) {
            field = value
            updateIcon()
        }

    private val musicIcon = context.cLottieDrawable(R.raw.music, cAttrColor(context, R.attr.control_primary))
    private val pauseIcon = cDrawable(context, R.drawable.ic_pause_with_padding)

    private val imageView: AppCompatImageView

    init {
        // A 19.5 dp radius on a 40 dp card makes it nearly round.
        radius = getDp(19.5f)
        cardElevation = getDp(5f)
        setCardBackgroundColor(cAttrColor(context, R.attr.background_secondary))

        imageView = AppCompatImageView(context).apply {
            imageTintList = ColorStateList.valueOf(cAttrColor(context, R.attr.control_primary))
        }
        addView(imageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // Running the setter here shows the music icon at runtime and the pause icon in the layout
        // editor.
        isPlay = isInEditMode
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(getDp(40), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(getDp(40), MeasureSpec.EXACTLY)
        )
    }

    private fun updateIcon() {
        // Comparing with the current drawable keeps repeated assignments of the same value from
        // restarting anything.
        if (isPlay && imageView.drawable != pauseIcon) {
            imageView.setImageDrawable(pauseIcon)
            setBreatheAnimEnabled(imageView, true)
            if (musicIcon.isRunning) musicIcon.stop()
        }
        if (!isPlay && imageView.drawable != musicIcon) {
            imageView.setImageDrawable(musicIcon)
            setBreatheAnimEnabled(imageView, false)
            if (!musicIcon.isRunning) musicIcon.start()
        }

    }
}
