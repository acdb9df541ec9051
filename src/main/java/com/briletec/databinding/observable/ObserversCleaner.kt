/*
 * Collects observer-removal actions and runs them in one batch.
 */
package com.briletec.databinding.observable

/**
 * Collects the actions that remove observers; clean runs each once, in the order added.
 */
class ObserversCleaner {

    private val actions = mutableListOf<() -> Unit>()

    operator fun plusAssign(action: () -> Unit) {
        actions += action
    }

    fun clean() {
        // The list is copied and cleared before running, so actions added during a clean wait for
        // the next one.
        val toRun = actions.toList()
        actions.clear()
        toRun.forEach { it() }
    }
}
