/*
 * Turns a bitmap into a drawable on the Default dispatcher. When both sides exceed 1024 pixels, it
 * cuts the image into tiles of at most 1024×1024 and stacks them as layers of one LayerDrawable.
 * Each tile is placed by layer insets measured from the full image's edges, and the drawable
 * reports the original size as its intrinsic size. Any other image is wrapped whole in a
 * BitmapDrawable.
 */
package com.briletec.liveart.domainandroid.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.briletec.ui.utils.asDrawable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTiledImageUseCase @Inject constructor(
    @ApplicationContext private val context: Context) {

    suspend operator fun invoke(bitmap: Bitmap): Drawable {
        return withContext(Dispatchers.Default) {
            val resources = context.resources
            // Both sides must exceed the limit, so a 3000×800 image stays a single BitmapDrawable.
            if (bitmap.width > MAX_TILE_WIDTH && bitmap.height > MAX_TILE_WIDTH) {
                // For a width of 2500, ceil(2500 / 1024f) gives 3 columns, and the coerceAtMost
                // below makes the last one 2500 - 2048 = 452 pixels wide.
                val widthTiles = ceil(bitmap.width / MAX_TILE_WIDTH.toFloat()).toInt()
                val heightTiles = ceil(bitmap.height / MAX_TILE_HEIGHT.toFloat()).toInt()
                var dh = 0
                val bitmaps = ArrayList<TileData>()
                for (i in 0 until widthTiles) {
                    val left = i * MAX_TILE_WIDTH
                    // dh counts columns from 1 and dw counts rows from 1, and each pulls the
                    // tile's left or top inset back by that count. For example, the second
                    // column's left inset is 1024 - 2 = 1022, while the first column's is clamped
                    // to 0.
                    dh++
                    var dw = 0
                    for (j in 0 until heightTiles) {
                        val top = j * MAX_TILE_HEIGHT
                        val sizeX = MAX_TILE_WIDTH.coerceAtMost(bitmap.width - left)
                        val sizeY = MAX_TILE_HEIGHT.coerceAtMost(bitmap.height - top)
                        val tiledBitmap = Bitmap.createBitmap(bitmap, left, top,
                            sizeX,
                            sizeY)
                        dw++
                        bitmaps.add(TileData(tiledBitmap, Rect(
                            0.coerceAtLeast(left - dh),
                            0.coerceAtLeast(top - dw),
                            bitmap.width - left - sizeX,
                            bitmap.height - top - sizeY)))
                    }
                }
                val originalWidth = bitmap.width
                val originalHeight = bitmap.height
                val drawable = object : LayerDrawable(bitmaps.map { it.bitmap.asDrawable() }.toTypedArray()) {
                    override fun getIntrinsicWidth(): Int = originalWidth
                    override fun getIntrinsicHeight(): Int = originalHeight
                }
                for (i in bitmaps.indices) {
                    drawable.setLayerInset(i, bitmaps[i].insets.left, bitmaps[i].insets.top, bitmaps[i].insets.right, bitmaps[i].insets.bottom)
                }
                // The source bitmap is recycled only on this branch, so callers must not use it
                // after tiling; the else branch keeps it inside the returned drawable.
                bitmap.recycle()
                drawable
            } else {
                BitmapDrawable(resources, bitmap)
            }
        }
    }

    private class TileData(val bitmap: Bitmap, val insets: Rect)

    companion object {
        private const val MAX_TILE_WIDTH = 1024
        private const val MAX_TILE_HEIGHT = MAX_TILE_WIDTH
    }
}
