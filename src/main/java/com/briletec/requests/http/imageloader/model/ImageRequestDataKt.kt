/*
 * Turns a drawable response into a wrapper, keeping its data and whether it came from the cache.
 */
@file:JvmName("ImageRequestDataKt")

package com.briletec.requests.http.imageloader.model

import android.graphics.drawable.Drawable

import com.briletec.requests.ResponseInfo

fun ResponseInfo<Drawable>.toRangeLoaderDrawableWrapper(): RangeLoaderDrawableWrapperImpl =
    RangeLoaderDrawableWrapperImpl(this.data, this.isFromCache)
