/*
 * When the animator finishes, restarts the arc's idle animation unless the shared flag is true, so
 * an ending idle animation starts itself again until a cancel stops it.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.Animator
import kotlin.jvm.internal.Ref

class ProunArcEndListener(private val isCancelled: Ref.BooleanRef, private val arc: ProunDrawable.ProunArc) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * If the flag is set by a cancel listener on the same animator, it is already true here,
     * because cancel() reports the cancel before the end.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Loop the idle animation unless it was cancelled
        if (isCancelled.element.not()){
            arc.startIdleAnim()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
