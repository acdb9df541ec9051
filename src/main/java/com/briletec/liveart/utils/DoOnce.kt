/*
 * Throttles a block so that calls within resetAfterMillis of the last run are dropped.
 */
package com.briletec.liveart.utils

class DoOnce(val resetAfterMillis: Long = 500L) {
    private var lastDoMillis = 0L

    fun tryInvoke(block: () -> Unit) {
        if (System.currentTimeMillis() - this.lastDoMillis < resetAfterMillis)
            return
        block.invoke()
        // Stamped after the block runs, so the window counts from when it finished.
        lastDoMillis = System.currentTimeMillis()
    }
}
