/*
 * Reports whether a preview accepts touch input. Only the SEVERAL_CIRCLES type does, and a null
 * type yields false.
 */
package com.briletec.liveart.domain.usecases.previews

import com.briletec.liveart.domain.models.wallpapers.WallpaperType

import javax.inject.Inject

class IsWallpaperTouchableInPreviewUseCase @Inject constructor() {
    operator fun invoke(type: WallpaperType?) : Boolean {
        return type == WallpaperType.SEVERAL_CIRCLES
    }
}
