package com.briletec.liveart.data

import com.briletec.liveart.domain.models.layers.LayerModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.usecases.layers.DownloadWallpaperToCacheUseCase
import com.briletec.liveart.domain.usecases.layers.HasCachedLayersUseCase
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadLayersTest : DataLayerTest() {

    private val layers = (1..3).map { LayerModel(image = "images/parallax-2-layer-$it.png", posY = it.toFloat()) }
    private val wallpaper = WallpaperModel(id = 2, type = WallpaperType.PARALLAX, layers = layers)

    @Test
    fun cachedLayersExpireAfterADay() = runBlocking {
        startServer()
        val graph = AppComponent()
        graph.get<DownloadWallpaperToCacheUseCase>()(wallpaper).first()

        val dayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L - 1000
        layers.forEach { graph.get<LayersRepository>().getLayerImageCacheFile(it)!!.setLastModified(dayAgo) }

        assertFalse(graph.get<HasCachedLayersUseCase>()(wallpaper))
    }
}
