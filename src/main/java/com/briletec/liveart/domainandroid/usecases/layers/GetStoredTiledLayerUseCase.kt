/*
 * Loads one layer's image from the repository store and, when it is a bitmap, passes the bitmap
 * through the tiled image use case. The stored-layers flow uses the returned drawable to build
 * each layer.
 */
package com.briletec.liveart.domainandroid.usecases.layers

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import com.briletec.liveart.domainandroid.usecases.GetTiledImageUseCase
import javax.inject.Inject

class GetStoredTiledLayerUseCase @Inject constructor(
    private val getTiledImageUseCase: GetTiledImageUseCase,
    private val layersRepository: LayersRepository
) {

    /**
     * A null from the store is not a BitmapDrawable, so it falls to the else branch and null is
     * returned.
     */
    suspend operator fun invoke(model: LayerModel): Drawable? {
        val wallpaperLayer = layersRepository.getLayerImageStore(model)
        // Only bitmap images are tiled; other drawables are returned as is
        return if (wallpaperLayer is BitmapDrawable) {
            getTiledImageUseCase(wallpaperLayer.bitmap)
        } else {
            wallpaperLayer
        }
    }
}
