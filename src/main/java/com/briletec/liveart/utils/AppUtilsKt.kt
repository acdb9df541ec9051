/*
 * Top-level Kotlin helpers: order-free pair comparison, building Intents and adding typed extras,
 * signed number text, and coroutine bridges for Lottie. The bridges suspend until a task finishes
 * or a composition appears, which lets callers wait on the background composition load before
 * starting an animation.
 */
@file:JvmName("AppUtilsKt")

package com.briletec.liveart.utils

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import com.airbnb.lottie.LottieTask
import com.briletec.utils.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import com.airbnb.lottie.LottieDrawable
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.reflect.KClass

/**
 * True when the two pairs match in either order, so (a, b) equals (b, a).
 */
fun <F, S> pairsEquals(
    firstLeft: F?, firstRight: S?,
    secondLeft: F?, secondRight: S?
): Boolean = (firstLeft == secondLeft && firstRight == secondRight) ||
        (firstLeft == secondRight && firstRight == secondLeft)

inline fun <reified T> intent(extra: Bundle? = null, flags: Int? = null): Intent =
    Intent(Utils.context, T::class.java).apply {
        flags?.let {
            setFlags(it)
        }
        extra?.let {
            putExtras(it)
        }
    }

/**
 * Picks the putExtra overload from the runtime type. String is checked before CharSequence so that
 * strings use the String overload. A null value is stored as a null String and a KClass as its
 * Java class. Any other type is only logged and skipped.
 */
operator fun Intent.plusAssign(extra: Pair<String, Any?>) {
    when(val v = extra.second) {
        is Byte -> putExtra(extra.first, v)
        is Char -> putExtra(extra.first, v)
        is Int -> putExtra(extra.first, v)
        is Long -> putExtra(extra.first, v)
        is Float -> putExtra(extra.first, v)
        is Double -> putExtra(extra.first, v)
        is Boolean -> putExtra(extra.first, v)
        is Short -> putExtra(extra.first, v)
        else -> when (v) {
            is String, null -> putExtra(extra.first, v as? String)
            is CharSequence -> putExtra(extra.first, v)
            is Bundle -> putExtra(extra.first, v)
            is Parcelable -> putExtra(extra.first, v)
            is Serializable -> putExtra(extra.first, v)
            is KClass<*> -> putExtra(extra.first, v.java as Serializable)
            else -> Log.w(Utils::class.simpleName, "Value type ${v?.let { it::class.simpleName } ?: "null"} of ${extra.first} key is unsupported")
        }
    }
}

/**
 * Adds '+' only for positive values. Negatives keep their own '-', and zero stays "0": 3 gives
 * "+3", -3 gives "-3".
 */
fun Int.signedText(): String =
    buildString {
        if (this@signedText > 0) append('+')
        append(this@signedText.toString())
    }


// Resumes with the task's result, or with null if the task fails.
suspend fun <T : Any> LottieTask<T>.await(): T? = suspendCancellableCoroutine { cont ->
    var canceled = false
    addListener {
        if (!canceled) {
            canceled = true
            cont.resume(it)
        }
    }
    addFailureListener {
        if (!canceled) {
            canceled = true
            cont.resume(null)
        }
    }
}


fun Drawable.applyIntrinsicBound(): Drawable = apply {
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
}

// Waits up to 5 seconds for the composition to load, then starts the animation.
suspend fun LottieDrawable.deferredStart() {
    val startTime = System.currentTimeMillis()
    while (composition == null) {
        if (System.currentTimeMillis() - startTime > 5000)
            return
        // Polls about every 17 ms, and cancelling the coroutine stops the loop at this delay.
        delay(17)
    }
    start()
}
