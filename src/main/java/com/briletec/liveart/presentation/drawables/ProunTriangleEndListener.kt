/*
 * When the animator finishes, restarts the triangle's idle animation unless the shared flag is
 * true, so the idle animation starts itself again after each end.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.Animator
import kotlin.jvm.internal.Ref

class ProunTriangleEndListener(private val isCancelled: Ref.BooleanRef, private val triangle: ProunDrawable.ProunTriangle) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A cancel also ends the animator, so a true flag is the only thing that stops the restart
        // and keeps the loop from running on.
        if (isCancelled.element.not()){
            triangle.startIdleAnim()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
