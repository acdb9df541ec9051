@file:JvmName("ExtremumKt")

package com.briletec.liveart.presentation.utils.math

import kotlin.math.sqrt

/**
 * Euclidean length of the vector (max - min, other.max - other.min).
 */
fun Extremum.amplitude(other: Extremum): Float {
    val x = max - min
    val y = other.max - other.min
    return sqrt(x*x + y*y)
}
