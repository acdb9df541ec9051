/*
 * Serves wallpaper data to the domain layer by wrapping three sources in AppResult values. Stored
 * lists and the wallpaper requested to apply go through the local data source. Remote pages are
 * fetched and mapped from DTOs to models. The preview id and type live in a memory source. Every
 * method except getRemote tags its result with Source.Local, and no method calls another, so
 * callers need no fixed order.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.data.datasources.local.PreviewMemoryDataSource
import com.briletec.liveart.data.datasources.local.WallpapersLocalDataSource
import com.briletec.liveart.data.datasources.remote.WallpapersRemoteDataSource
import com.briletec.liveart.data.mappers.by
import com.briletec.liveart.data.mappers.of
import com.briletec.liveart.data.mappers.toAppResult
import com.briletec.liveart.data.mappers.WallpaperDtoToWallpaperModelMapper
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.map
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.repositories.WallpapersRepository

import javax.inject.Inject

class WallpapersRepositoryImpl @Inject constructor(
    private val localDataSource: WallpapersLocalDataSource,
    private val remoteDataSource: WallpapersRemoteDataSource,
    private val previewLocalDataSource: PreviewMemoryDataSource,
    private val wallpaperDtoToWallpaperModelMapper: WallpaperDtoToWallpaperModelMapper
) : WallpapersRepository {

    override suspend fun getLocal(): AppResult<List<WallpaperModel>> {
        return AppResult.of(localDataSource.getList(), Source.Local)
    }

    override suspend fun putLocal(model: List<WallpaperModel>): AppResult<Unit> {
        return AppResult.by(localDataSource.putList(model), Source.Local)
    }

    override suspend fun getRemote(pageNumber: Int, pageSize: Int): AppResult<List<WallpaperModel>> {
        // The mapper runs only on a non-null list, so a null payload stays null. Each DTO maps to
        // exactly one model, so the page keeps its order and size.
        return remoteDataSource.get(pageNumber, pageSize).toAppResult().map {
            it?.map { dto -> wallpaperDtoToWallpaperModelMapper(dto) }
        }
    }

    override suspend fun getRequestedToApply(): AppResult<WallpaperModel> {
        // getOrNull turns a failed local read into null before AppResult.of wraps it, so the
        // failure's cause is not passed on.
        return AppResult.of(localDataSource.getRequestedToApply().getOrNull(), Source.Local)
    }

    override suspend fun putRequestedToApply(model: WallpaperModel?): AppResult<Unit> {
        // A failed write, or a null result from it, becomes false, so by always receives a plain
        // Boolean.
        return AppResult.by(localDataSource.putRequestedToApply(model).getOrNull() ?: false, Source.Local)
    }

    override fun getPreviewWallpaperId(): AppResult<Int> {
        return AppResult.of(previewLocalDataSource.getPreviewWallpaperId(), Source.Local)
    }

    override fun putPreviewWallpaperId(id: Int): AppResult<Unit> {
        // The memory put returns nothing to check, so success is reported unconditionally.
        previewLocalDataSource.putPreviewWallpaperId(id)
        return AppResult.success(Unit, Source.Local)
    }

    override fun getPreviewWallpaperType(): AppResult<WallpaperType> {
        return AppResult.of(previewLocalDataSource.getPreviewWallpaperType(), Source.Local)
    }

    override fun putPreviewWallpaperType(type: WallpaperType?): AppResult<Unit> {
        // A null type is passed through as is, and success is reported the same way as for the id.
        previewLocalDataSource.putPreviewWallpaperType(type)
        return AppResult.success(Unit, Source.Local)
    }
}
