/*
 * Wraps the local palette store in AppResult values tagged Source.Local. Each method calls the
 * data source inside a try and turns its return value into a result with the of or by mapper. Any
 * thrown Throwable becomes a failure result, so exceptions do not reach callers.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.data.datasources.local.PaletteLocalStoreDataSource
import com.briletec.liveart.data.mappers.by
import com.briletec.liveart.data.mappers.of
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.repositories.PaletteRepository
import com.briletec.liveart.domainandroid.models.PaletteModel
import com.briletec.mvp.BaseRepository
import java.io.File
import javax.inject.Inject

class PaletteRepositoryImpl @Inject constructor(
    private val paletteLocalStoreDataSource: PaletteLocalStoreDataSource,
) : BaseRepository(), PaletteRepository {

    override fun getAllFiles(): AppResult<Map<Int, File>> = try {
        AppResult.of(paletteLocalStoreDataSource.getAllPaletteFiles(), Source.Local)
    } catch (e: Throwable) {
        AppResult.failure(e, Source.Local)
    }

    override suspend fun getLocalStore(wallpaperId: Int): AppResult<PaletteModel> =
        try {
            AppResult.of(
                paletteLocalStoreDataSource.getLocalStore(wallpaperId = wallpaperId),
                Source.Local
            )
        } catch (e: Throwable) {
            AppResult.failure(e, Source.Local)
        }

    override suspend fun putLocalStore(wallpaperId: Int, model: PaletteModel): AppResult<Unit> =
        try {
            // The write maps the data source's return value with by instead of of, giving a Unit
            // result.
            AppResult.by(
                paletteLocalStoreDataSource.putLocalStore(
                    wallpaperId = wallpaperId,
                    model = model
                ),
                Source.Local
            )
        } catch (e: Throwable) {
            // A Throwable thrown while storing or while mapping gives the same Local failure.
            AppResult.failure(e, Source.Local)
        }
}
