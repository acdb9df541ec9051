/*
 * Returns a layer's cached image, passing it through the tiling use case first when the cache
 * holds a bitmap.
 */
package com.briletec.liveart.domainandroid.usecases.layers

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import com.briletec.liveart.domainandroid.usecases.GetTiledImageUseCase

import javax.inject.Inject

class GetTiledLayerCacheUseCase @Inject constructor(
    private val getTiledImageUseCase: GetTiledImageUseCase,
    private val layersRepository: LayersRepository
) {
    suspend fun invoke(model: LayerModel): Drawable? {
        // Any non-bitmap result, null included, falls to the else branch and is returned
        // unchanged.
        return when (val drawable = layersRepository.getLayerImageCache(model)) {
            is BitmapDrawable -> {
                getTiledImageUseCase.invoke(drawable.bitmap)
            }
            else -> drawable
        }
    }

}
