/*
 * Runs a callback once when a lifecycle owner reaches CREATED, STARTED or RESUMED. It does this by
 * adding a LifecycleEventObserver that calls the block on the first event targeting that state and
 * then removes itself. Each observer also removes itself on ON_DESTROY, so an owner that never
 * reaches the state does not keep it registered. The Immediate variants check the current state
 * first and call the block directly when the owner is already at or past the target.
 */
package com.briletec.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.onCreateOnce(block: (LifecycleOwner) -> Unit) {
    // DESTROYED is the only state below INITIALIZED, so a destroyed owner gets no observer and the
    // block never runs.
    if (lifecycle.currentState < Lifecycle.State.INITIALIZED) return
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // targetState is CREATED for both ON_CREATE and ON_STOP, so whichever of these arrives
            // first after registration triggers the block.
            if (event.targetState == Lifecycle.State.CREATED) {
                block.invoke(source)
                // Removing the observer inside the callback limits the block to one run; this is
                // the receiver's lifecycle, the same one the observer was added to.
                lifecycle.removeObserver(this)
            }
            if (event.targetState == Lifecycle.State.DESTROYED) {
                lifecycle.removeObserver(this)
            }
        }
    }
    // Adding an observer to an owner already past INITIALIZED replays the missed events in order,
    // so a RESUMED owner sends ON_CREATE first and the block runs during this call.
    lifecycle.addObserver(observer)
}

fun LifecycleOwner.onStartOnce(block: (LifecycleOwner) -> Unit) {
    if (lifecycle.currentState < Lifecycle.State.INITIALIZED) return
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event.targetState == Lifecycle.State.STARTED) {
                block.invoke(source)
                lifecycle.removeObserver(this)
            }
            if (event.targetState == Lifecycle.State.DESTROYED) {
                lifecycle.removeObserver(this)
            }
        }
    }
    lifecycle.addObserver(observer)
}

fun LifecycleOwner.onResumeOnce(block: (LifecycleOwner) -> Unit) {
    if (lifecycle.currentState < Lifecycle.State.INITIALIZED) return
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event.targetState == Lifecycle.State.RESUMED) {
                block.invoke(source)
                lifecycle.removeObserver(this)
            }
            if (event.targetState == Lifecycle.State.DESTROYED) {
                lifecycle.removeObserver(this)
            }
        }
    }
    lifecycle.addObserver(observer)
}

fun LifecycleOwner.onCreateOnceImmediate(block: (LifecycleOwner) -> Unit) {
    if (lifecycle.currentState < Lifecycle.State.INITIALIZED) return
    // A STARTED owner passes this check because STARTED >= CREATED, so the block gets the owner
    // itself now and no observer is added.
    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
        block.invoke(this)
    } else {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.CREATED) {
                    block.invoke(source)
                    lifecycle.removeObserver(this)
                }
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    lifecycle.removeObserver(this)
                }
            }
        }
        lifecycle.addObserver(observer)
    }
}

fun LifecycleOwner.onStartOnceImmediate(block: (LifecycleOwner) -> Unit) {
    if (lifecycle.currentState < Lifecycle.State.INITIALIZED) return
    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
        block.invoke(this)
    } else {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.STARTED) {
                    block.invoke(source)
                    lifecycle.removeObserver(this)
                }
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    lifecycle.removeObserver(this)
                }
            }
        }
        lifecycle.addObserver(observer)
    }
}

fun LifecycleOwner.onResumeOnceImmediate(block: (LifecycleOwner) -> Unit) {
    if (lifecycle.currentState < Lifecycle.State.INITIALIZED) return
    if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
        block.invoke(this)
    } else {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.RESUMED) {
                    block.invoke(source)
                    lifecycle.removeObserver(this)
                }
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    lifecycle.removeObserver(this)
                }
            }
        }
        lifecycle.addObserver(observer)
    }
}
