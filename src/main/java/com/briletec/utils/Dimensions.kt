/*
 * Forwards each call to the matching dp or sp extension property.
 */
package com.briletec.utils

/**
 * Call forms of the dp and sp properties in Utils.kt, as the callers write them.
 */
fun getDp(value: Int): Int = value.dp
fun getDp(value: Float): Float = value.dp
fun getSp(value: Float): Float = value.sp

/**
 * Without this name it would clash on the JVM with getDp(Float).
 */
@JvmName("floatGetDp")
fun Float.getDp(): Float = dp
