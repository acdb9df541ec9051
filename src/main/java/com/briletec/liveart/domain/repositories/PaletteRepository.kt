/*
 * Contract for storing and reading a PaletteModel keyed by wallpaper id, and for listing files
 * keyed by Int, each wrapped in AppResult.
 */
package com.briletec.liveart.domain.repositories

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domainandroid.models.PaletteModel
import java.io.File

interface PaletteRepository {

    suspend fun putLocalStore(wallpaperId: Int, model: PaletteModel): AppResult<Unit>

    suspend fun getLocalStore(wallpaperId: Int): AppResult<PaletteModel>

    fun getAllFiles(): AppResult<Map<Int, File>>
}
