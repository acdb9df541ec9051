/*
 * A single-method callback that receives an IntRange through onRangeChanged.
 */
package com.briletec.requests.http.imageloader.utils

import kotlin.ranges.IntRange

interface VisiblyRangeChangeListener {

    fun onRangeChanged(range: IntRange)
}
