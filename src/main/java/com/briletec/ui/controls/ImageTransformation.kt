/*
 * A step from one bitmap to another, with a key that names it.
 */
package com.briletec.ui.controls

import android.graphics.Bitmap

/**
 * One step applied to a loaded bitmap before it is shown; key tells transformations apart.
 */
interface ImageTransformation {
    fun transform(source: Bitmap): Bitmap
    fun key(): String
}
