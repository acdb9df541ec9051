/*
 * Picks the label for a wallpaper preview's action button by testing conditions in a fixed
 * priority order and returning the first match. Most labels are string resources read through the
 * resources repository. The current applied wallpaper outranks everything, then an unsupported
 * type, an active load, readiness to apply, a purchase awaiting confirmation and a pending
 * payment. When none of these hold, it falls back to the formatted price.
 */
package com.briletec.liveart.domain.usecases.previews

import com.briletec.liveart.R
import com.briletec.liveart.domain.models.LoadInfo
import com.briletec.liveart.domain.models.billing.PurchaseState
import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.repositories.ResourcesRepository
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPriceFormattedUseCase
import com.briletec.liveart.domain.usecases.wallpapers.IsWallpaperSupportedUseCase

import javax.inject.Inject

class GetAvailableWallpaperActionNameUseCase @Inject constructor(
    private val getWallpaperPriceFormattedUseCase: GetWallpaperPriceFormattedUseCase,
    private val isWallpaperSupportedUseCase: IsWallpaperSupportedUseCase,
    private val isWallpaperReadyToApplyUseCase: IsWallpaperReadyToApplyUseCase,
    private val resourcesRepository: ResourcesRepository
) {
    operator fun invoke(
        model: WallpaperProductModel,
        appliedWallpaper: WallpaperLink?,
        loadInfo: LoadInfo?
    ): String? {
        return if (appliedWallpaper != null && appliedWallpaper.id == model.data.id) {
            resourcesRepository.string(R.string.applied)
        } else if (isWallpaperSupportedUseCase(model.data.type).not()) {
            resourcesRepository.string(R.string.unavailable)
        } else if (loadInfo != null) {
            resourcesRepository.string(R.string.loading)
        } else if (isWallpaperReadyToApplyUseCase(model)) {
            resourcesRepository.string(R.string.apply_to_desktop)
        } else if (model.purchase?.awaitConfirm == true) {
            resourcesRepository.string(R.string.processing)
        } else if (model.purchase?.state == PurchaseState.PENDING) {
            resourcesRepository.string(R.string.await_pay)
        } else {
            // This is the only branch not taken from a string resource, and the declared return
            // type is nullable, so callers must handle a missing label.
            getWallpaperPriceFormattedUseCase(model)
        }
    }
}
