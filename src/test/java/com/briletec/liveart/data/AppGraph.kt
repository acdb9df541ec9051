package com.briletec.liveart.data

import android.content.Context
import com.briletec.liveart.data.datasources.local.ImageDecoder
import com.briletec.liveart.data.datasources.local.LayersCacheDataSource
import com.briletec.liveart.data.datasources.local.LayersMemoryDataSource
import com.briletec.liveart.data.datasources.local.LayersStorageDataSource
import com.briletec.liveart.data.datasources.local.PaletteLocalStoreDataSource
import com.briletec.liveart.data.datasources.local.PlayListLocalDataSource
import com.briletec.liveart.data.datasources.remote.FilesRemoteDataSource
import com.briletec.liveart.data.mappers.SensorTypeToAndroidSensorMapper
import com.briletec.liveart.data.repositories.AnalyticsRepositoryImpl
import com.briletec.liveart.data.repositories.AppRepositoryImpl
import com.briletec.liveart.data.repositories.ApplicationResourcesRepositoryImpl
import com.briletec.liveart.data.repositories.FilesRepositoryImpl
import com.briletec.liveart.data.repositories.LayersRepositoryImpl
import com.briletec.liveart.data.repositories.LogRepositoryImpl
import com.briletec.liveart.data.repositories.OSRepositoryImpl
import com.briletec.liveart.data.repositories.PaletteRepositoryImpl
import com.briletec.liveart.data.repositories.PlayListRepositoryImpl
import com.briletec.liveart.di.GeneralModule
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.crosspromotion.GetLocalSupportedCrossPromotionAppsUseCase
import com.briletec.liveart.domain.usecases.crosspromotion.GetRemoteSupportedCrossPromotionAppsUseCase
import com.briletec.liveart.domain.usecases.crosspromotion.GetSupportedCrossPromotionAppsUseCase
import com.briletec.liveart.domain.usecases.layers.DownloadWallpaperToCacheUseCase
import com.briletec.liveart.domain.usecases.layers.HasCachedLayersUseCase
import com.briletec.liveart.domain.usecases.layers.IsLayerImageDownloadInProgressUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperSensorsUseCase
import com.briletec.liveart.domain.usecases.wallpapers.IsWallpaperSupportedUseCase

/**
 * The application's singletons and use cases built as the checked-in Dagger component joins them
 * (DaggerApplicationEx_HiltComponents_SingletonC), for the parts that are in the build.
 */
open class AppGraph(val context: Context) {
    val module = GeneralModule()
    val settings = module.getSettings()
    val cacheSource by lazy { module.getFileCacheSource() }

    val analyticsRepository by lazy { AnalyticsRepositoryImpl() }
    val logRepository by lazy { LogRepositoryImpl() }
    val playListRepository by lazy { PlayListRepositoryImpl(settings, PlayListLocalDataSource()) }
    val appRepository by lazy { AppRepositoryImpl(cacheSource) }
    val osRepository by lazy { OSRepositoryImpl(context, SensorTypeToAndroidSensorMapper()) }
    val layersRepository by lazy {
        LayersRepositoryImpl(
            LayersCacheDataSource(module.getJsonSerializer(), module.getCacheManager(), ImageDecoder()),
            LayersStorageDataSource(context, module.getJsonSerializer(), ImageDecoder()),
            LayersMemoryDataSource()
        )
    }
    val paletteRepository by lazy { PaletteRepositoryImpl(PaletteLocalStoreDataSource(context, module.getJsonSerializer())) }
    val filesRepository by lazy { FilesRepositoryImpl(FilesRemoteDataSource()) }
    val resourcesRepository by lazy { ApplicationResourcesRepositoryImpl(context) }

    fun sendAnalyticsEventUseCase() = SendAnalyticsEventUseCase(analyticsRepository, logRepository)
    fun isWallpaperSupportedUseCase() = IsWallpaperSupportedUseCase(GetWallpaperSensorsUseCase(), osRepository)
    fun isLayerImageDownloadInProgressUseCase() =
        IsLayerImageDownloadInProgressUseCase(GetImageUrlUseCase(), filesRepository, layersRepository)
    fun downloadWallpaperToCacheUseCase() =
        DownloadWallpaperToCacheUseCase(GetImageUrlUseCase(), isLayerImageDownloadInProgressUseCase(), layersRepository, filesRepository)
    fun hasCachedLayersUseCase() = HasCachedLayersUseCase(isLayerImageDownloadInProgressUseCase(), layersRepository)
    fun getSupportedCrossPromotionAppsUseCase() = GetSupportedCrossPromotionAppsUseCase(
        GetLocalSupportedCrossPromotionAppsUseCase(appRepository),
        GetRemoteSupportedCrossPromotionAppsUseCase(appRepository)
    )
}
