/*
 * Counts bytes read through a CancelableInputStream and reports the fraction of an expected total
 * to the Request as reportProgress(2, fraction). The factory create returns this counting stream
 * only when total is positive and publishing is requested. Otherwise it returns a plain
 * CancelableInputStream, so callers always get the base type.
 */
package com.briletec.requests

import java.io.InputStream
import kotlin.math.min

class ProgressInputStream private constructor(ins: InputStream, private val total: Long, private val request: Request, onError: ((Throwable) -> Unit)? = null)
    : CancelableInputStream(ins, onError) {

    private var current = 0L
    private var lastProgress = -1f

    override fun read(): Int {
        val read = super.read()
        addBytes(1)
        return read
    }

    override fun read(b: ByteArray): Int {
        val read = super.read(b)
        addBytes(read)
        return read
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val read = super.read(b, off, len)
        addBytes(read)
        return read
    }

    private fun addBytes(bytesCount: Int) {
        // End of stream or nothing read
        if (bytesCount <= 0) return
        current += bytesCount
        val progress = current.toFloat() / total.toFloat()
        // Reports only when progress has grown by at least one percent since the last report;
        // lastProgress starts at -1, so the first counted read always reports. Example: with a
        // total of 1000, a read of 300 reports 0.3, and a following read of 5 (0.305) does not
        // report.
        if (progress - lastProgress >= 0.01f) {
            lastProgress = progress
            // Clamped to 1 because the stream may yield more bytes than total.
            request.reportProgress(2, min(progress, 1f))
        }
    }

    companion object {
        fun create(ins: InputStream, total: Long, publishProgress: Boolean, request: Request,
                        onError: ((Throwable) -> Unit)? = null): CancelableInputStream {
        return if (total > 0 && publishProgress) ProgressInputStream(ins, total, request, onError)
        else CancelableInputStream(ins, onError)
    }
    }
}
