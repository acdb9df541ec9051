/*
 * Lifecycle contract: state flags, a change callback, sync and suspending setup, and release.
 */
package com.briletec.liveart.drawables

interface Initializable {
    val isInit: Boolean
    val hasAsync: Boolean

    var onStateChanged: (Boolean) -> Unit

    fun init()

    suspend fun initAsync()

    fun release()
}
