/*
 * Wraps file and stream I/O so that exceptions become a null or false result, and callers branch
 * on the return value instead of catching.
 */
package com.briletec.utils

import java.io.BufferedOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.Writer

/**
 * The helpers below report failure as null or false instead of throwing; each closes what it
 * opens, and the ones taking a stream close it too.
 */
fun File.readTextOrNull(): String? = try {
    // Reads the whole file as UTF-8, and any exception, such as a missing file, gives null.
    readText()
} catch (e: Exception) {
    null
}

fun InputStream.readTextOrNull(): String? = try {
    // Decodes as UTF-8; use closes the reader, and with it this stream, even when reading fails.
    bufferedReader().use { it.readText() }
} catch (e: Exception) {
    null
}

fun Reader.readTextOrNull(): String? = try {
    use { it.readText() }
} catch (e: Exception) {
    null
}

/**
 * Creates missing parent folders; a failed write may leave the file partly written.
 */
fun File.writeSafe(text: String): Boolean = try {
    // The result of mkdirs is not checked; if the folder is still missing, writeText throws and
    // the call returns false.
    parentFile?.mkdirs()
    writeText(text)
    true
} catch (e: Exception) {
    e.printStackTrace()
    false
}

fun Writer.writeSafe(text: String): Boolean = try {
    use { it.write(text) }
    true
} catch (e: Exception) {
    e.printStackTrace()
    false
}

fun OutputStream.writeSafe(text: String): Boolean = try {
    // Writes the UTF-8 bytes of text, then closes the stream.
    use { it.write(text.toByteArray()) }
    true
} catch (e: Exception) {
    e.printStackTrace()
    false
}

/**
 * Copies this file over target, creating target's parent folders.
 */
fun File.copyToSafe(target: File): Boolean = try {
    // With overwrite set, an existing target is replaced; a missing source throws, which gives
    // false.
    copyTo(target, overwrite = true)
    true
} catch (e: Exception) {
    e.printStackTrace()
    false
}

/**
 * Copies to the end of this stream and closes both streams.
 */
fun InputStream.copyToSafe(out: OutputStream): Boolean = try {
    use { input -> out.use { input.copyTo(it) } }
    true
} catch (e: Exception) {
    e.printStackTrace()
    false
}

/**
 * Null when the file cannot be opened for writing.
 */
fun File.bufferedOutputStreamOrNull(): BufferedOutputStream? = try {
    parentFile?.mkdirs()
    // The stream truncates an existing file, and the caller owns it and must close it.
    outputStream().buffered()
} catch (e: Exception) {
    null
}
