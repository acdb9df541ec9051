/*
 * Decodes an image file from its path into a BitmapDrawable, returning null instead of throwing.
 */
package com.briletec.liveart.data.datasources.local

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.briletec.ui.utils.asDrawable
import java.io.File
import javax.inject.Inject

class ImageDecoder @Inject constructor() {

    fun getImage(file: File): BitmapDrawable? =
        try {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            bitmap.asDrawable()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
}
