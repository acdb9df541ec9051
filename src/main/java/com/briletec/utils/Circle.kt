/*
 * Pairs a non-reassignable center point with a mutable float radius.
 */
package com.briletec.utils

import android.graphics.PointF

data class Circle(val center: PointF, var radius: Float)
