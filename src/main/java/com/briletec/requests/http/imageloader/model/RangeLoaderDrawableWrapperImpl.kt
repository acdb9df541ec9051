/*
 * Plain holder that implements the wrapper with the values given at construction.
 */
package com.briletec.requests.http.imageloader.model

import android.graphics.drawable.Drawable

class RangeLoaderDrawableWrapperImpl(
    override val drawable: Drawable?,
    override val isFromCache: Boolean) :
    RangeLoaderDrawableWrapper
