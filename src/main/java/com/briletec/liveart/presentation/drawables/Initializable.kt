package com.briletec.liveart.presentation.drawables

/**
 * Drawable that needs initialization, possibly asynchronous
 *
 */
interface Initializable {
    fun init()
    suspend fun initAsync()

    fun isInit(): Boolean
    val hasAsync: Boolean

    /**
     * Release resources used by drawable.
     */
    fun release()

    /**
     * Called with the new initialization state whenever it changes.
     */
    var onStateChanged: (Boolean) -> Unit
}
