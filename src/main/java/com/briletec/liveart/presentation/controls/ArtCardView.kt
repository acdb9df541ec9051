/*
 * A card view that treats a held press as a selection. On touch-down it marks itself selected and
 * starts a coroutine that calls onSelected after a delay read from a resource integer. Lifting or
 * cancelling the touch before then clears the selection and cancels the coroutine. Background
 * colour and scale are exposed as plain properties, and ending a drag clears the selected state.
 */
package com.briletec.liveart.presentation.controls

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.card.MaterialCardView
import com.briletec.liveart.R
import com.briletec.ui.utils.cInt
import com.briletec.ui.utils.getScale
import com.briletec.ui.utils.setScale
import com.briletec.utils.launchHere
import com.briletec.utils.viewScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ArtCardView(context: Context, attrs: AttributeSet? = null): MaterialCardView(context, attrs) {
    var cardBackgroundStaticColor: Int
        get() {
            return cardBackgroundColor.defaultColor
        }
        set(value) {
            setCardBackgroundColor(value)
        }

    var cardScale: Float
        get() {
            return getScale()
        }
        set(value) {
            setScale(value)
        }

    private var selectionJob: Job? = null

    var onSelected: (() -> Unit)? = null

    override fun setDragged(dragged: Boolean) {
        super.setDragged(dragged)
        if (!dragged) {
            isSelected = false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                setSelected(true)
                // The job is kept so that a release can cancel it; once it has finished, a release
                // no longer clears isSelected.
                selectionJob = launchHere(viewScope) {
                    val delay = context.cInt(R.integer.selection_duration)
                    delay(delay.toLong())
                    onSelected?.invoke()
                }
            }
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (selectionJob?.isActive == true) {
                    isSelected = false
                    selectionJob?.cancel()
                }
            }
        }
        // Consuming every event, including those with a null action, keeps the card receiving the
        // rest of the gesture after ACTION_DOWN.
        return true
    }
}
