/*
 * Builds a live preview view model for a wallpaper product. Price, help text and the music flag
 * come from use cases, using the product and its type. The type and the optional settings are
 * copied as given, and the running flag is set. The click callback captures the product, so the
 * caller gets back the same model.
 */
package com.briletec.liveart.presentation.mappers

import com.briletec.databinding.observable.value
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperHelpTextByTypeUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPriceFormattedUseCase
import com.briletec.liveart.domain.usecases.wallpapers.IsMusicWallpaperUseCase
import com.briletec.liveart.presentation.models.LivePreviewViewModel
import javax.inject.Inject

class WallpaperProductToLivePreviewMapper @Inject constructor(
    private val getWallpaperPriceFormattedUseCase: GetWallpaperPriceFormattedUseCase,
    private val getWallpaperHelpTextByTypeUseCase: GetWallpaperHelpTextByTypeUseCase,
    private val isMusicWallpaperUseCase: IsMusicWallpaperUseCase
) {
    operator fun invoke(
        model: WallpaperProductModel,
        focused: Boolean,
        settings: WallpaperSettings?,
        onItemClick: (WallpaperProductModel) -> Unit
    ): LivePreviewViewModel = LivePreviewViewModel(model.data.id).apply {
        price.value = getWallpaperPriceFormattedUseCase.invoke(model)
        helpText.value = getWallpaperHelpTextByTypeUseCase.invoke(model.data.type)
        isMusicWallpaper.value = isMusicWallpaperUseCase.invoke(model.data.type)
        wallpaperType.value = model.data.type
        // Settings may be null and are stored without change.
        wallpaperSettings.value = settings
        // Only a focused wallpaper without layers is shown as running
        wallpaperIsRunning.value = focused && model.data.layers.isNullOrEmpty()

        // A new lambda is made on each call, so the handler refers to the model this view model
        // was built from.
        this.onItemClick.value = fun() {
            onItemClick.invoke(model)
        }
    }
}
