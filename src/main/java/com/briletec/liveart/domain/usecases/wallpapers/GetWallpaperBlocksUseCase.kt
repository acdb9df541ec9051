/*
 * Splits the wallpaper product list into grouped blocks each time the product flow emits.
 * Parallax, monet and music wallpapers are taken out in turn, and whatever remains becomes the
 * common block. The full, unsplit list is passed along with the blocks.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.map
import com.briletec.liveart.domain.models.wallpapers.WallpaperBlocks
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.utils.removeAll
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetWallpaperBlocksUseCase @Inject constructor(
    private val getWallpaperProductsUseCase: GetWallpaperProductsUseCase,
    internal val isMusicWallpaperUseCase: IsMusicWallpaperUseCase
) {

    operator fun invoke(): Flow<AppResult<WallpaperBlocks>> =
        getWallpaperProductsUseCase().map { result ->
            result.map { all ->
                // Each block is taken out of the remaining list; what is left forms the common block
                val allMutable = all?.toMutableList() ?: mutableListOf()
                // Each removeAll hands back the matches it takes out of allMutable, so the order
                // matters: a PARALLAX_3D item lands in parallax and is never checked by the music
                // test.
                val parallax = allMutable.removeAll {
                    arrayOf(WallpaperType.PARALLAX, WallpaperType.PARALLAX_3D).contains(it.data.type)
                }
                val monet = allMutable.removeAll {
                    it.data.type == WallpaperType.MONET
                }
                val music = allMutable.removeAll {
                    isMusicWallpaperUseCase(it.data.type)
                }
                // A null product list gives an empty full list and empty blocks.
                WallpaperBlocks(all.orEmpty(), parallax, allMutable, monet, music)
            }
        }

}
