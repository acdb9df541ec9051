/*
 * Builds a labeled preview view model for a wallpaper product. It sets the formatted price, title
 * and description text, an image looked up by the product id, and a click callback bound to the
 * product.
 */
package com.briletec.liveart.presentation.mappers

import com.briletec.databinding.observable.value
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPriceFormattedUseCase
import com.briletec.liveart.presentation.models.LabeledPreviewViewModel
import com.briletec.liveart.utils.ImageContainer
import javax.inject.Inject

class WallpaperProductToLabeledWallpaperMapper @Inject constructor(
    private val getWallpaperPriceFormattedUseCase: GetWallpaperPriceFormattedUseCase
) {
    operator fun invoke(
        model: WallpaperProductModel,
        images: ImageContainer,
        onItemClick: (WallpaperProductModel) -> Unit
    ): LabeledPreviewViewModel = LabeledPreviewViewModel(model.data.id).apply {
        price.value = getWallpaperPriceFormattedUseCase.invoke(model)

        // The lookup uses the id as text. When nothing is stored for it, the image and the
        // animation flag stay at their defaults.
        images[model.data.id.toString()]?.let { image ->
            imageAnimEnabled = image.needAnim
            this.image.value = image.drawable
        }

        author.value = model.data.title
        name.value = model.data.description

        this.onItemClick.value = fun() {
            onItemClick.invoke(model)
        }
    }
}
