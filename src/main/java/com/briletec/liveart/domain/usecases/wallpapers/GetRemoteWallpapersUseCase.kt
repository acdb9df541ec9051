/*
 * Fetches the first page of remote wallpapers and drops those without a type or with an
 * unsupported type. It saves that list locally, then emits it once, narrowed to the requested
 * types.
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

class GetRemoteWallpapersUseCase @Inject constructor(
    private val isWallpaperSupportedUseCase: IsWallpaperSupportedUseCase,
    private val wallpapersRepository: WallpapersRepository
) {

    operator fun invoke(
        types: Set<WallpaperType> = emptySet()
    ): Flow<AppResult<List<WallpaperModel>>> = flow {
        val result = wallpapersRepository.getRemote(0, DEFAULT_PAGE_SIZE).map { all ->
            all?.filter { it.type != null && isWallpaperSupportedUseCase(it.type) }
        }
        // The cache gets every supported wallpaper before the type filter, so a narrow request
        // does not shrink the local copy. Nothing is stored when getOrNull gives null.
        result.getOrNull()?.let { wallpapersRepository.putLocal(it) }

        emit(
            result.map { all ->
                all?.filter {
                    types.isEmpty() || types.contains(it.type)
                }
            }
        )
    }

    companion object {
        /**
         * Page size for the single request, which starts at offset 0.
         */
        const val DEFAULT_PAGE_SIZE = 500
    }

}
