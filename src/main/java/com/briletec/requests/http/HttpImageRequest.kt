package com.briletec.requests.http

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.briletec.requests.Response
import com.briletec.requests.ResponseInfo
import com.briletec.requests.cache.CacheSources
import com.briletec.requests.cache.FileCacheSource
import com.briletec.requests.cache.ImageMemoryCacheSource
import com.briletec.utils.Utils
import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.exif.ExifIFD0Directory
import java.io.File
import java.io.InputStream
import java.lang.reflect.ParameterizedType

/**
 * Loads an image (by GET from an http(s) URL, else from the file at that path) as a Bitmap, or a
 * BitmapDrawable when a Drawable is asked for. With setSize the image is decoded down to about that
 * size (exactly that size with exact); with the EXIF library present it is turned upright. Its
 * cache keeps bitmaps in files and in memory.
 */
open class HttpImageRequest(url: String, httpHelper: HttpHelper = HttpHelperImpl.getInstance()) :
    HttpRequest(url, httpHelper) {

    constructor(request: HttpImageRequest) : this(request.action, request.httpHelper) {
        copyFrom(request)
    }

    private var width = 0
    private var height = 0
    private var exact = false

    val isScaled: Boolean
        get() = width > 0 && height > 0

    override val cacheSources = CacheSources(listOf(FileCacheSource(), ImageMemoryCacheSource()))

    // The params go in the key, as in HttpRequest's, after the size, so a request without params
    // keeps its key.
    override val cacheKey: String
        get() = md5("$action ${if (isScaled) "${width}x$height${if (exact) "!" else ""}" else ""}" +
            serializedParams?.let { " $it" }.orEmpty())

    init {
        httpMethod = HttpHelper.METHOD_GET
    }

    fun setSize(width: Int, height: Int, exact: Boolean = false) {
        this.width = width
        this.height = height
        this.exact = exact
    }

    private fun copyFrom(request: HttpImageRequest) {
        headers.putAll(request.headers)
        params = request.params
        cachingMode = request.cachingMode
        cachePeriod = request.cachePeriod
        isDynamic = request.isDynamic
        progressMode = request.progressMode
        readTimeout = request.readTimeout
        writeTimeout = request.writeTimeout
        setSize(request.width, request.height, request.exact)
    }

    override fun copy(): HttpImageRequest = HttpImageRequest(this)

    override suspend fun <T> execute(): ResponseInfo<T?>? {
        if (action.startsWith("http://") || action.startsWith("https://")) return super.execute()
        val file = File(action.removePrefix("file://"))
        if (!file.exists()) return ResponseInfo(Response.ERROR)
        val bitmap = file.inputStream().use { readData(it) } ?: return ResponseInfo(Response.ERROR)
        rawResponse = bitmap
        return processResponse(200, bitmap, null)
    }

    override fun readData(stream: InputStream): Any? {
        val bytes = stream.readBytes()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        if (isScaled) {
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        }
        var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val rotation = if (httpHelper.useExif) rotationOf(bytes) else 0
        if (rotation != 0) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
        }
        if (exact && isScaled) bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        return bitmap
    }

    // Degrees to turn the image by to show it upright, from its EXIF orientation.
    private fun rotationOf(bytes: ByteArray): Int = try {
        val directory = ImageMetadataReader.readMetadata(bytes.inputStream()).getFirstDirectoryOfType(ExifIFD0Directory::class.java)
        when (directory?.getInt(ExifIFD0Directory.TAG_ORIENTATION)) {
            6 -> 90
            3 -> 180
            8 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }

    override fun convert(obj: Any?, contentType: String?): Any? {
        val rawType = (type as? ParameterizedType)?.rawType ?: type
        return if (obj is Bitmap && rawType is Class<*> && Drawable::class.java.isAssignableFrom(rawType))
            BitmapDrawable(Utils.context.resources, obj)
        else obj
    }
}
