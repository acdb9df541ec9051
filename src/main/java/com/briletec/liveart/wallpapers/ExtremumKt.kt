/*
 * Treats two ranges as the sides of a box and returns its diagonal, e.g. spans 3 and 4 give 5.
 */
package com.briletec.liveart.wallpapers

internal fun Extremum.amplitude(e: Extremum): Float {
    val amplitudeX = max - min
    val amplitudeY = e.max - e.min

    return Math.sqrt((amplitudeX * amplitudeX + amplitudeY * amplitudeY).toDouble()).toFloat()
}
