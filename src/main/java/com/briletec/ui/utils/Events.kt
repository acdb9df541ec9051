/*
 * One process-wide shared flow of action names: sendEvent emits into it and collectEvents filters
 * it per owner.
 */
package com.briletec.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * In-app events: an action name sent from anywhere reaches every owner collecting it at that
 * moment; an event nobody collects is dropped.
 */
private val events = MutableSharedFlow<String>(extraBufferCapacity = 16)

/**
 * Emits in a coroutine of the caller's scope; with 16 buffer slots emit returns at once unless
 * collectors fall further behind.
 */
fun CoroutineScope.sendEvent(action: String): Job = launch { events.emit(action) }

/**
 * Runs onEvent for each event named one of actions, until the owner is destroyed.
 */
fun LifecycleOwner.collectEvents(onEvent: () -> Unit, vararg actions: String): Job =
    lifecycleScope.launch {
        // Collects in lifecycleScope, so it keeps running while the owner is stopped; onEvent
        // isn't told which action matched.
        events.filter { it in actions }.collect { onEvent() }
    }
