@file:JvmName("ExtremumKt")

package com.briletec.liveart.presentation.utils.math

import kotlin.math.sqrt

/**
 * Euclidean length of the vector (max - other.min, other.max - min).
 */
fun Extremum.amplitude(other: Extremum): Float {
    val x = max - other.min
    val y = other.max - min
    return sqrt(x*x + y*y)
}
