/*
 * On Android 12 and later, keeps the system splash screen up by holding back the first draw of the
 * content view until the given readiness check passes. On older versions it does nothing.
 */
package com.briletec.liveart.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import com.briletec.liveart.R

fun Activity.setupSplashScreen(isReady: () -> Boolean) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
    this.splashScreen.setSplashScreenTheme(R.style.Theme_LiveArt_SplashScreen)

    val content = this.findViewById<View>(android.R.id.content)
    content.viewTreeObserver.addOnPreDrawListener(object :
        ViewTreeObserver.OnPreDrawListener {
        // Returning false cancels this frame's draw, and isReady is polled again on the next pass.
        // After it returns true, the listener removes itself so later frames are not checked.
        override fun onPreDraw(): Boolean {
            val ready = isReady()
            if (ready) content.viewTreeObserver.removeOnPreDrawListener(this)
            return ready
        }
    })
}
