/*
 * Contract for wallpaper data: one remote page by number and size, a locally stored list, a
 * wallpaper requested to apply (null accepted), and the previewed wallpaper's id and type. Every
 * method returns an AppResult, and only the preview id and type calls are not suspend.
 */
package com.briletec.liveart.domain.repositories

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType

interface WallpapersRepository {

    suspend fun getRemote(pageNumber: Int, pageSize: Int): AppResult<List<WallpaperModel>>

    suspend fun getLocal(): AppResult<List<WallpaperModel>>

    suspend fun putLocal(model: List<WallpaperModel>): AppResult<Unit>

    suspend fun getRequestedToApply(): AppResult<WallpaperModel>

    suspend fun putRequestedToApply(model: WallpaperModel?): AppResult<Unit>

    fun getPreviewWallpaperId(): AppResult<Int>

    fun putPreviewWallpaperId(id: Int): AppResult<Unit>

    fun getPreviewWallpaperType(): AppResult<WallpaperType>

    fun putPreviewWallpaperType(type: WallpaperType?): AppResult<Unit>
}
