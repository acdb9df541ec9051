/*
 * Forwards each range change to the wrapped ImageRangeLoader through loadRange; the class is open,
 * so onRangeChanged can be overridden.
 */
package com.briletec.requests.http.imageloader.utils

import com.briletec.requests.http.imageloader.ImageRangeLoader

import kotlin.ranges.IntRange

open class ImageRangeLoaderVisiblyRangeChangeListener(private val rangeLoader: ImageRangeLoader) : VisiblyRangeChangeListener {

    override fun onRangeChanged(range: IntRange) {
        rangeLoader.loadRange(range)
    }
}
