package com.briletec.requests.data

/**
 * Data about an image kept beside it in a cache; memory caches keep bitmaps only, not this.
 */
class ImageMetadata
