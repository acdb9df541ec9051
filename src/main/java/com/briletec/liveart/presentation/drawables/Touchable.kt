/*
 * Declares a touch flag, mutable x and y offsets, and a MotionEvent handler.
 */
package com.briletec.liveart.presentation.drawables

import android.view.MotionEvent

interface Touchable {
    val touchEnabled: Boolean

    var offsetX: Float
    var offsetY: Float

    fun onTouchEvent(motionEvent: MotionEvent)
}
