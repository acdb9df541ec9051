/*
 * On Android 12 and later, sets the LiveArt splash theme and holds the first frame until
 * keepSplash() returns false, using a pre-draw listener on the content view.
 */
package com.briletec.liveart.presentation.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

import com.briletec.liveart.R

fun Activity.setupSplashScreen(keepSplash: () -> Boolean) {
    // Activity.splashScreen exists only from API 31 (S).
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

    splashScreen.setSplashScreenTheme(R.style.Theme_LiveArt_SplashScreen)

    val content: View = requireViewById(android.R.id.content)
    content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Returning false cancels this draw, so the splash stays up; keepSplash is checked
            // again on the next pre-draw.
            return if (keepSplash()) {
                false
            } else {
                content.viewTreeObserver.removeOnPreDrawListener(this)
                true
            }
        }
    })
}
