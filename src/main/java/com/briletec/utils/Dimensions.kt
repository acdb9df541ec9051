package com.briletec.utils

/**
 * Call forms of the dp and sp properties in Utils.kt, as the callers write them.
 */
fun getDp(value: Int): Int = value.dp
fun getDp(value: Float): Float = value.dp
fun getSp(value: Int): Int = value.sp
fun getSp(value: Float): Float = value.sp

@JvmName("intGetDp")
fun Int.getDp(): Int = dp
@JvmName("floatGetDp")
fun Float.getDp(): Float = dp
