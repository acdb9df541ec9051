/*
 * A key maps to a file under cacheDir/cache-manager plus a preferences record of its period,
 * extension and kind. write clears the old entry, creates the file, runs the writer and records
 * the entry only after that succeeds, and reads pass through validFileOf, which deletes expired or
 * missing entries on the way. Only the WithLock functions serialize work per key.
 */
package com.briletec.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.net.URLEncoder

/**
 * File cache in the app's cache folder: each key holds one file, kept for the period given when
 * it was written. An entry's lifetime runs from its file's last change, and an expired entry is
 * deleted the next time it is asked for. Beside it, bitmapCache keeps decoded bitmaps in memory.
 */
object CacheManager {

    /**
     * Separate from the file cache; nothing in this object reads or writes it.
     */
    val bitmapCache = LruDataCache<String>()

    private const val TAG = "CacheManager"

    // How a stored object was written, so it is read back as the same type.
    private const val KIND_FILE = "file"
    private const val KIND_STRING = "string"
    private const val KIND_BITMAP = "bitmap"
    private const val KIND_BYTES = "bytes"
    private const val KIND_SERIALIZABLE = "serializable"

    /**
     * Parsed form of one preferences record; period is in milliseconds, compared against file age.
     */
    private class Entry(val period: Long, val extension: String, val kind: String)

    private val locks = HashMap<String, ReadWriteLockCounter>()

    private val dir: File get() = File(Utils.context.cacheDir, "cache-manager")

    // Period, extension and kind of every key, as "period;extension;kind".
    private val entries: SharedPreferences
        get() = Utils.context.getSharedPreferences(TAG, Context.MODE_PRIVATE)

    /**
     * Splits into at most three parts: 60000;.json;string gives period 60000, extension .json and
     * kind string.
     */
    private fun entryOf(key: String): Entry? =
        entries.getString(key, null)?.split(';', limit = 3)?.let { Entry(it[0].toLong(), it[1], it[2]) }

    // The key is URL-encoded, so any text makes a valid file name.
    private fun fileOf(key: String, extension: String) = File(dir, URLEncoder.encode(key, "UTF-8") + extension)

    private fun validFileOf(key: String): Pair<Entry, File>? {
        val entry = entryOf(key) ?: return null
        val file = fileOf(key, entry.extension)
        // Expired once age reaches the period: with period 60000, a file changed 60000 ms ago is
        // removed. A record whose file is gone is removed too.
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() >= entry.period) {
            removeData(key)
            return null
        }
        return entry to file
    }

    /**
     * Deletes an expired entry as a side effect.
     */
    fun containsKey(key: String): Boolean = validFileOf(key) != null

    /**
     * The entry's file while it is within its period, else null.
     */
    fun getFile(key: String): File? = validFileOf(key)?.second

    /**
     * Reads only the record, so an expired entry still reports its period until something checks
     * it.
     */
    fun getCachePeriod(key: String): Long? = entryOf(key)?.period

    /**
     * The extension the entry was stored with, or "" for an unknown key.
     */
    fun getExtension(key: String): String = entryOf(key)?.extension ?: ""

    fun getLastModified(key: String): Long = getFile(key)?.lastModified() ?: 0L

    /**
     * Replaces the entry with an empty file the caller writes to; null when it cannot be created.
     */
    fun createEmptyFile(key: String, period: Long, extension: String): File? =
        write(key, period, extension, KIND_FILE) {}

    fun getString(key: String): String? = validFileOf(key)?.second?.readTextOrNull()

    fun setString(key: String, value: String, period: Long, extension: String): Boolean =
        write(key, period, extension, KIND_STRING) { it.writeText(value) } != null

    fun removeData(key: String) {
        // The file name needs the recorded extension, so the file is deleted before the record is
        // removed.
        entryOf(key)?.let { fileOf(key, it.extension).delete() }
        entries.edit().remove(key).apply()
    }

    /**
     * Reads the object back as the type it was stored as (a String, Bitmap, ByteArray, File or
     * Serializable object); null when absent, expired or unreadable.
     */
    fun getObjectWithLock(key: String): Any? = withLock(key) {
        // Checked under the lock, so a locked write can't replace the file between the check and
        // the read.
        val (entry, file) = validFileOf(key) ?: return@withLock null
        try {
            // KIND_FILE entries fall to else and come back as the File itself.
            when (entry.kind) {
                KIND_STRING -> file.readText()
                // decodeFile returns null rather than throwing for data it can't decode.
                KIND_BITMAP -> BitmapFactory.decodeFile(file.absolutePath)
                KIND_BYTES -> file.readBytes()
                KIND_SERIALIZABLE -> ObjectInputStream(file.inputStream().buffered()).use { it.readObject() }
                else -> file
            }
        } catch (e: Exception) {
            // A read failure leaves the entry in place; the next read tries again.
            Log.e(TAG, "Cannot read $key", e)
            null
        }
    }

    /**
     * Stores a String, Bitmap (as PNG), BitmapDrawable, ByteArray or Serializable object; null
     * removes the entry. False when the type is not supported or the write fails.
     */
    fun setObjectWithLock(key: String, obj: Any?, period: Long, extension: String): Boolean = withLock(key) {
        // Branch order matters: String and ByteArray are also Serializable, so they are matched
        // first to be stored as text and raw bytes.
        when (obj) {
            null -> {
                removeData(key)
                true
            }
            is String -> setString(key, obj, period, extension)
            is Bitmap -> write(key, period, extension, KIND_BITMAP) { file ->
                file.outputStream().use { obj.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } != null
            is BitmapDrawable -> write(key, period, extension, KIND_BITMAP) { file ->
                file.outputStream().use { obj.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } != null
            is ByteArray -> write(key, period, extension, KIND_BYTES) { it.writeBytes(obj) } != null
            is Serializable -> write(key, period, extension, KIND_SERIALIZABLE) { file ->
                ObjectOutputStream(file.outputStream().buffered()).use { it.writeObject(obj) }
            } != null
            else -> {
                Log.e(TAG, "${obj::class.java.name} cannot be cached")
                false
            }
        }
    }

    // Writes a new file for the key and records its period; on failure nothing is kept.
    private fun write(key: String, period: Long, extension: String, kind: String, block: (File) -> Unit): File? {
        // Clearing first deletes a file stored under a different extension, which fileOf wouldn't
        // find again.
        removeData(key)
        val file = fileOf(key, extension)
        return try {
            dir.mkdirs()
            file.createNewFile()
            block(file)
            // Recorded only after block returns, so a failed write leaves no record pointing at a
            // partial file.
            entries.edit().putString(key, "$period;$extension;$kind").apply()
            file
        } catch (e: Exception) {
            Log.e(TAG, "Cannot write $key", e)
            file.delete()
            null
        }
    }

    // One lock per key, shared while any caller holds it; the counter drops it after the last.
    private fun <T> withLock(key: String, block: () -> T): T {
        // A lock already in the map has its count raised here, under the map's monitor, so the
        // last holder can't remove it while this caller waits.
        val lock = synchronized(locks) {
            locks[key]?.also { it.counter++ } ?: ReadWriteLockCounter().also { locks[key] = it }
        }
        // Always the write lock, so even two reads of one key run one after the other.
        lock.readWriteLock.writeLock().lock()
        try {
            return block()
        } finally {
            lock.readWriteLock.writeLock().unlock()
            synchronized(locks) {
                if (--lock.counter == 0) locks.remove(key)
            }
        }
    }
}
