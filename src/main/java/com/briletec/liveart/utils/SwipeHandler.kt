/*
 * Callback that receives a swipe's fraction and position as floats.
 */
package com.briletec.liveart.utils

interface SwipeHandler {
    fun onSwipe(fraction: Float, position: Float)
}
