/*
 * Converts Floats between degrees and radians, computing in Double and narrowing back to Float.
 */
package com.briletec.utils

fun Float.toDegrees(): Float = Math.toDegrees(toDouble()).toFloat()
/**
 * The name keeps this function apart from Float.toDegrees(), which has the same JVM signature.
 */
@JvmName("radiansToDegrees")
fun toDegrees(radians: Float): Float = radians.toDegrees()

fun Float.toRadians(): Float = Math.toRadians(toDouble()).toFloat()
@JvmName("degreesToRadians")
fun toRadians(degrees: Float): Float = degrees.toRadians()
