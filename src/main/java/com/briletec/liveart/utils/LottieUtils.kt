/*
 * Builds a looping Lottie drawable that is returned at once, still empty, while its animation
 * loads from a raw resource in a UI coroutine. An optional tint recolours all of its content.
 */
package com.briletec.liveart.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.briletec.utils.launchUI
import kotlinx.coroutines.GlobalScope

fun Context.cLottieDrawable(rawId: Int, tint: Int? = null) = LottieDrawable().apply {
    enableMergePathsForKitKatAndAbove(true)
    GlobalScope.launchUI {
        // Once the composition arrives, invalidateSelf makes the drawable redraw; if await yields
        // null, the drawable stays empty.
        LottieCompositionFactory.fromRawRes(this@cLottieDrawable, rawId).await()?.also {
            setComposition(it)
            invalidateSelf()
        }
    }
    tint?.let { color ->
        addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
    repeatMode = LottieDrawable.RESTART
    repeatCount = LottieDrawable.INFINITE
}
