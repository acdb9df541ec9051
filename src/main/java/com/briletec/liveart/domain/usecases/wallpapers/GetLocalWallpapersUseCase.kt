/*
 * Reads the cached wallpapers once and emits them as a single-item flow. It keeps only wallpapers
 * with a supported type and, when a type set is given, only those types.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.map
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.repositories.WallpapersRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLocalWallpapersUseCase @Inject constructor(
    private val isWallpaperSupportedUseCase: IsWallpaperSupportedUseCase,
    private val wallpapersRepository: WallpapersRepository
) {

    operator fun invoke(
        types: Set<WallpaperType> = emptySet()
    ): Flow<AppResult<List<WallpaperModel>>> = flow {
        emit(wallpapersRepository.getLocal().map { all ->
            all?.filter {
                // An empty types set turns off the type filter. A null list from the repository
                // stays null rather than becoming an empty list.
                it.type != null && isWallpaperSupportedUseCase(it.type) && (types.isEmpty() || types.contains(
                    it.type
                ))
            }
        })
    }

}
