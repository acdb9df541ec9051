/*
 * Counts bytes written to a wrapped OutputStream and reports the fraction of total to the Request
 * as reportProgress(1, fraction), using the same one-percent threshold as the input side. create
 * returns the raw stream unchanged when total is not positive or publishing is off.
 */
package com.briletec.requests

import java.io.OutputStream
import kotlin.math.min

class ProgressOutputStream private constructor(private val os: OutputStream, private val total: Long,
                                               private val request: Request): OutputStream() {
    private var current = 0L
    private var lastProgress = -1f

    override fun write(oneByte: Int) {
        os.write(oneByte)
        addBytes(1)
    }

    override fun write(b: ByteArray) {
        os.write(b)
        addBytes(b.size)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        os.write(b, off, len)
        // Counts len, not b.size, so only the written slice is counted.
        addBytes(len)
    }

    private fun addBytes(bytesCount: Int) {
        // There is no zero-byte guard here, so a zero-length first write still reports 0.
        current += bytesCount
        val progress = current.toFloat() / total.toFloat()
        if (progress - lastProgress >= 0.01f) {
            lastProgress = progress
            request.reportProgress(1, min(progress, 1f))
        }
    }

    override fun close() {
        os.close()
    }

    override fun flush() {
        os.flush()
    }

    companion object {
        fun create(os: OutputStream,  total: Long, publishProgress: Boolean, request: Request): OutputStream {
            return if (total > 0 && publishProgress) ProgressOutputStream(os, total, request)
                        else os
        }
    }
}
