/*
 * Adapts Android and Material listener interfaces to Kotlin lambdas. Each extension builds an
 * anonymous listener that forwards every event to the matching lambda, and optional lambdas left
 * null are skipped. The sensor and ViewPager2 helpers return the registered listener so the caller
 * can unregister it later. The sensor listener should be passed back to removeCallback. The
 * bottom-sheet and tab helpers return nothing, so their listeners cannot be removed through them.
 */
package com.briletec.liveart.presentation.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.briletec.requests.http.imageloader.model.DownloadableImageProvider
import com.briletec.requests.http.imageloader.model.ImageOptions

/**
 * Each call to provideImage builds a new one-element set holding the given option.
 */
inline fun SingleImageProvider(
    option: ImageOptions
): DownloadableImageProvider =
    object : DownloadableImageProvider {
        override fun provideImage() = setOf(option)
    }

fun SensorManager.addCallback(
    sensor: Sensor,
    samplingPeriodUs: Int,
    onAccuracyChanged: ((Sensor, Int) -> Unit)? = null,
    onSensorChanged: (event: SensorEvent) -> Unit
): SensorEventListener? {
    val callback = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            onSensorChanged.invoke(event)
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            onAccuracyChanged?.invoke(sensor, accuracy)
        }
    }
    // Registration happens before returning, so events can start arriving at the given sampling
    // period right away; keep the returned listener for removeCallback.
    registerListener(callback, sensor, samplingPeriodUs)
    return callback
}

fun SensorManager.removeCallback(
    callback: SensorEventListener?
) {
    // Returning early on null lets callers pass the nullable result of addCallback straight back
    // in.
    if (callback == null) return
    unregisterListener(callback)
}

fun BottomSheetBehavior<out View>.addCallback(
    onSlide: ((view: View, offset: Float) -> Unit)? = null,
    onStateChanged: ((view: View, state: Int) -> Unit)? = null
) {
    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, offset: Float) {
            onSlide?.invoke(view, offset)
        }

        override fun onStateChanged(view: View, state: Int) {
            onStateChanged?.invoke(view, state)
        }
    })
}

fun ViewPager2.addOnPageChangeCallback(
    onPageSelected: (position: Int) -> Unit
): ViewPager2.OnPageChangeCallback {
    return object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The super call keeps the base callback's default handling before the lambda runs.
            super.onPageSelected(position)
            onPageSelected.invoke(position)
        }

    }.also {
        // The same object is registered and returned, so the caller can later unregister exactly
        // this callback.
        registerOnPageChangeCallback(it)
    }
}


fun TabLayout.addOnTabSelectedCallback(
    onTabUnselected: ((tab: TabLayout.Tab) -> Unit)? = null,
    onTabReselected: ((tab: TabLayout.Tab) -> Unit)? = null,
    onTabSelected: ((tab: TabLayout.Tab) -> Unit)? = null
) {
    // Because onTabSelected is the last parameter, a trailing lambda at the call site binds to
    // selection, not to unselection.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelected?.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            onTabUnselected?.invoke(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabReselected?.invoke(tab)
        }
    })
}
