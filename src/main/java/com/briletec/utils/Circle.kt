package com.briletec.liveart.utils

import android.graphics.PointF

/**
 * Mutable radius lets a circle be resized while keeping the same center point object.
 */
data class Circle(val center: PointF, var radius: Float)
