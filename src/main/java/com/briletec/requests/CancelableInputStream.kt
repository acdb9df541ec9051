/*
 * Wraps an InputStream and forwards every call to it. The three read overloads pass any throwable
 * to the optional onError callback before rethrowing it, so a caller can observe a failed read
 * while the read still fails. All other calls delegate directly and never invoke the callback.
 */
package com.briletec.requests

import java.io.InputStream

open class CancelableInputStream(private val ins: InputStream,
                                 private val onError: ((Throwable) -> Unit)?) : InputStream() {
    override fun read(): Int {
        return try {
            ins.read()
        } catch (e: Throwable) {
            onError?.invoke(e)
            throw e;
        }
    }

    override fun read(b: ByteArray): Int {
        return try {
            ins.read(b)
        } catch (e: Throwable) {
            onError?.invoke(e)
            throw e
        }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return try {
            ins.read(b, off, len)
        } catch (e: Throwable) {
            onError?.invoke(e)
            throw e
        }
    }

    override fun available() = ins.available()

    override fun close() {
        ins.close()
    }

    override fun mark(readlimit: Int) {
        ins.mark(readlimit)
    }

    override fun markSupported() = ins.markSupported()

    /**
     * Only reset is synchronized; the other delegating calls are not.
     */
    @Synchronized
    override fun reset() {
        ins.reset()
    }

    override fun skip(byteCount: Long) = ins.skip(byteCount)
}
