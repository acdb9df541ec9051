/*
 * Decides whether the preview's action button is enabled. The wallpaper must not be the applied
 * one, must have a supported type and no load in progress, and must be either ready to apply or
 * ready to buy.
 */
package com.briletec.liveart.domain.usecases.previews

import com.briletec.liveart.domain.models.LoadInfo
import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.usecases.wallpapers.IsWallpaperSupportedUseCase

import javax.inject.Inject

class IsActionEnabledUseCase @Inject constructor(
    private val isWallpaperSupportedUseCase: IsWallpaperSupportedUseCase,
    private val isWallpaperReadyToApplyUseCase: IsWallpaperReadyToApplyUseCase,
    private val isWallpaperReadyToBuyUseCase: IsWallpaperReadyToBuyUseCase
) {
    operator fun invoke(
        model: WallpaperProductModel,
        appliedWallpaper: WallpaperLink?,
        loadInfo: LoadInfo?
    ): Boolean {
        // A null applied wallpaper means nothing is applied, so the model never counts as applied.
        val isApplied: Boolean =
            appliedWallpaper != null && model.data.id == appliedWallpaper.id
        val isSupported: Boolean = isWallpaperSupportedUseCase(model.data.type)
        val isReadyToApply: Boolean = isWallpaperReadyToApplyUseCase(model)
        val isReadyToBuy: Boolean = isWallpaperReadyToBuyUseCase(model)

        // Outside test mode, a pending or unconfirmed purchase is neither ready to apply nor ready
        // to buy, so the button stays disabled until that purchase settles.
        return !isApplied && isSupported && loadInfo == null && (isReadyToApply || isReadyToBuy)
    }
}
