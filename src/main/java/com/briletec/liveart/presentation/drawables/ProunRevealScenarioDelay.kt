package com.briletec.liveart.presentation.drawables

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class ProunRevealScenarioDelay(private val maxTime: Ref.LongRef, private val drawable: ProunDrawable) {
    // Waits for the reveal to finish, then switches every object to its idle animation
    suspend fun start() {
        // maxTime is read only when start runs, so callers must fill it in first. The wait ends
        // early if the coroutine is cancelled.
        delay(maxTime.element)
        for (item in drawable.allObjects) {
            item.startIdleAnim()
        }
    }
}
