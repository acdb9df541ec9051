/*
 * Sets the shared boolean reference to true when the animator it listens to is cancelled; every
 * other callback does nothing, and nothing here clears the flag.
 */
package com.briletec.liveart.presentation.drawables

import android.animation.Animator
import kotlin.jvm.internal.Ref

class ProunArcCancelListener(private val isCancelled: Ref.BooleanRef): Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
        isCancelled.element = true
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
