/*
 * Starts coroutines on the main dispatcher in two ways, each offered both as a scope extension and
 * as a function that takes the scope as its first argument.
 */
package com.briletec.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches on the main thread, always posted: the block runs after the current main-thread work.
 */
fun CoroutineScope.launchUI(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main, block = block)

/**
 * Both this function and the extension would compile to launchUI(CoroutineScope, Function2), so
 * this one needs its own JVM name.
 */
@JvmName("launchUIIn")
fun launchUI(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchUI(block)

/**
 * Launches on the main thread, running at once up to the first suspension when already on it.
 */
fun CoroutineScope.launchHere(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main.immediate, block = block)

/**
 * Gets its own JVM name for the same reason as launchUIIn.
 */
@JvmName("launchHereIn")
fun launchHere(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchHere(block)
