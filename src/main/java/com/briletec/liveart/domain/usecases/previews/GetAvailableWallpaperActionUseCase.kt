/*
 * Decides the single next action a wallpaper preview should trigger, returned as a
 * WallpaperAction. It first works out whether the wallpaper can be used without buying, and which
 * permissions its type needs but are not yet granted. It then walks a fixed chain: an error, a
 * permission request, a purchase, a download, applying the wallpaper, or nothing.
 */
package com.briletec.liveart.domain.usecases.previews

import com.briletec.liveart.R
import com.briletec.liveart.domain.models.Permission
import com.briletec.liveart.domain.models.billing.PurchaseState
import com.briletec.liveart.domain.models.wallpapers.WallpaperAction
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.repositories.PermissionsRepository
import com.briletec.liveart.domain.repositories.ResourcesRepository
import com.briletec.liveart.domain.usecases.IsTestModeUseCase
import com.briletec.liveart.domain.usecases.layers.HasCachedLayersUseCase
import com.briletec.liveart.domain.usecases.layers.IsLayerImageDownloadInProgressUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPermissionsUseCase

import javax.inject.Inject

class GetAvailableWallpaperActionUseCase @Inject constructor(
    private val hasCachedLayersUseCase: HasCachedLayersUseCase,
    private val getWallpaperPermissionsUseCase: GetWallpaperPermissionsUseCase,
    private val isTestModeUseCase: IsTestModeUseCase,
    private val isLayerImageDownloadInProgressUseCase: IsLayerImageDownloadInProgressUseCase,
    private val resourcesRepository: ResourcesRepository,
    private val permissionsRepository: PermissionsRepository
) {

    operator fun invoke(
        model: WallpaperProductModel
    ): WallpaperAction {
        // A null product id, test mode, or a PURCHASED purchase that is no longer awaiting
        // confirmation counts as ready. A null purchase makes the last clause false. This repeats
        // the check in IsWallpaperReadyToApplyUseCase without calling it.
        val isReadyToBuy = model.data.productId == null || isTestModeUseCase() ||
                (model.purchase?.state == PurchaseState.PURCHASED && model.purchase?.awaitConfirm == false)
        val productId: String? = model.product?.id
        val permissions: List<Permission> =
            getWallpaperPermissionsUseCase(model.data.type).filter { permission ->
                !permissionsRepository.hasPermission(permission)
            }

        // If the wallpaper is not ready and no product is loaded, it cannot be offered for sale
        // yet. An error carrying the loading label is returned before permissions are checked.
        return if (!isReadyToBuy && productId == null) WallpaperAction.Error(resourcesRepository.string(R.string.loading)) else
            if (permissions.isNotEmpty()) WallpaperAction.RequestPermissions(permissions) else
                if (!isReadyToBuy) WallpaperAction.Purchase else
                    if (!hasCachedLayersUseCase(model.data)) WallpaperAction.Download else
                        if (model.data.layers?.any { layerModel ->
                                isLayerImageDownloadInProgressUseCase(layerModel)
                            } != true) WallpaperAction.ApplyWallpaper else WallpaperAction.Nothing
    }
}
