/*
 * Adds set operators that wrap a Bitmap or Drawable in a CacheData and put it in the cache. Each
 * CacheData records the current time and a byte size. A Bitmap uses its own byteCount. A Drawable
 * uses its bitmap if it is a BitmapDrawable that has one, and otherwise the bitmaps found by
 * walking a LayerDrawable tree.
 */
@file:JvmName("LruDataCacheKt")

package com.briletec.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import java.util.HashSet
import java.util.Stack

operator fun <T : Any> LruDataCache<T>.set(key: T, value: Bitmap) {
    put(
        key,
        object : CacheData {
            override val data = value
            override val byteCount: Int = value.byteCount
            override val time = System.currentTimeMillis()
        }
    )
}

operator fun <T : Any> LruDataCache<T>.set(key: T, value: Drawable) {
    put(
        key,
        object : CacheData {
            override val data = value
            override val byteCount: Int = when {
                (value as? BitmapDrawable)?.bitmap != null -> (value as BitmapDrawable).bitmap.byteCount
                else -> {
                    val layerCount = calculateLayerDrawableBytes(value as? LayerDrawable)
                    // Any other drawable gives null here, so requireNotNull throws
                    // IllegalArgumentException while the object is built, and nothing is put.
                    requireNotNull(layerCount) { "No bitmap found in drawable!" }
                }
            }
            override val time = System.currentTimeMillis()

            fun calculateLayerDrawableBytes(layerDrawable: LayerDrawable?): Int? {
                if (layerDrawable == null) return null
                // A set counts a bitmap shared by several layers only once.
                val bitmaps = HashSet<Bitmap>()
                // An explicit stack walks nested LayerDrawables without recursion; a layer of any
                // other type throws.
                val stack = Stack<LayerDrawable>()
                stack.push(layerDrawable)
                while (stack.isNotEmpty()) {
                    stack.pop().apply {
                        for (i in 0 until numberOfLayers) {
                            when (val layer = getDrawable(i)) {
                                is LayerDrawable -> stack.push(layer)
                                is BitmapDrawable -> bitmaps.add(layer.bitmap)
                                else -> throw IllegalArgumentException("Element by index $i is not LayerDrawable or BitmapDrawable!")
                            }
                        }
                    }
                }
                return bitmaps.fold(0) { acc, bitmap -> acc + bitmap.byteCount }
            }
        }
    )
}
