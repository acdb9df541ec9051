/*
 * Builds a StaticPreviewViewModel for a wallpaper product with three things: its formatted price,
 * the cached image found under the product id as text, and an item click that passes the product
 * to the caller's callback.
 */
package com.briletec.liveart.presentation.mappers

import com.briletec.databinding.observable.value
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPriceFormattedUseCase
import com.briletec.liveart.presentation.models.StaticPreviewViewModel
import com.briletec.liveart.utils.ImageContainer
import javax.inject.Inject

class WallpaperProductToStaticPreviewMapper @Inject constructor(
    private val getWallpaperPriceFormattedUseCase: GetWallpaperPriceFormattedUseCase
) {
    operator fun invoke(
        model: WallpaperProductModel,
        images: ImageContainer,
        onItemClick: (WallpaperProductModel) -> Unit
    ): StaticPreviewViewModel {
        val vm = StaticPreviewViewModel(model.data.id)
        vm.price.value = getWallpaperPriceFormattedUseCase(model)
        val image = images[model.data.id.toString()]
        // With no cached image, image and imageAnimEnabled are left unset here.
        if(image != null) {
            vm.imageAnimEnabled = image.needAnim
            vm.image.value = image.drawable
        }
        vm.onItemClick.value = { onItemClick(model) }
        return vm
    }
}
