/*
 * Stores one palette per wallpaper as a serialized file in the app's external files folder, with
 * the file named by the wallpaper id. Reads and writes run on the IO dispatcher. Passing a null
 * model removes the stored file, and listing recovers each id from the digits in the file name.
 */
package com.briletec.liveart.data.datasources.local

import android.content.Context
import com.briletec.liveart.domainandroid.models.PaletteModel
import com.briletec.liveart.utils.digitsOnly
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.readTextOrNull
import com.briletec.utils.writeSafe
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.StringReader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaletteLocalStoreDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: JsonSerializer
) {

    fun getAllPaletteFiles(): Map<Int, File> {
        // Only palette files count (the folder holds layer images too); files whose names hold no
        // number get the key -1 and are dropped
        return getStorageFileDir()?.listFiles { file -> file.name.startsWith("wallpaper-palette-") }
            ?.associateBy { it.name.digitsOnly.toIntOrNull() ?: -1 }
            ?.filterKeys { it != -1 }
            ?: emptyMap()
    }

    suspend fun getLocalStore(wallpaperId: Int): PaletteModel? {
        return withContext(Dispatchers.IO) {
            // When readTextOrNull gives null, the result is null and the serializer is never
            // called.
            buildFile(wallpaperId).readTextOrNull()?.let { string ->
                json.read(
                    StringReader(string),
                    object : ReflectionUtils.TypeReference<PaletteModel>() {}.superType
                ) as PaletteModel?
            }
        }
    }

    suspend fun putLocalStore(wallpaperId: Int, model: PaletteModel?): Boolean {
        return withContext(Dispatchers.IO) {
            val file = buildFile(wallpaperId)
            // A null model clears the store and reports true whether or not a file existed,
            // ignoring what delete returns.
            if (model == null) {
                if (file.exists()) {
                    file.delete()
                }
                true
            } else {
                // If serialization gives null, the result is false and the file is left untouched.
                json.write(model)?.let { content ->
                    file.writeSafe(content)
                } ?: false
            }
        }
    }

    private fun getStorageFileDir(): File? {
        // This may return null, in which case getAllPaletteFiles returns an empty map.
        return context.getExternalFilesDir(null)
    }

    private fun buildFile(wallpaperId: Int): File {
        // For example, id 42 gives wallpaper-palette-42.data, whose digits parse back to 42 in
        // getAllPaletteFiles.
        return File(getStorageFileDir(), "wallpaper-palette-${wallpaperId}.data")
    }
}
