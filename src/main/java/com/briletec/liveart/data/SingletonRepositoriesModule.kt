/*
 * Dagger module that binds each domain repository interface, plus one DTO-to-model mapper, to its
 * data-layer implementation as a singleton. Consumers request the interface, and Dagger builds the
 * implementation once per component and hands that same instance to every later request. Swapping
 * an implementation means changing only the parameter type of its @Binds method here.
 */
package com.briletec.liveart.data

import com.briletec.liveart.data.mappers.CommunismWallpaperDtoToWallpaperModelMapperImpl
import com.briletec.liveart.data.mappers.WallpaperDtoToWallpaperModelMapper
import com.briletec.liveart.data.repositories.AnalyticsRepositoryImpl
import com.briletec.liveart.data.repositories.AppRepositoryImpl
import com.briletec.liveart.data.repositories.ApplicationResourcesRepositoryImpl
import com.briletec.liveart.data.repositories.FilesRepositoryImpl
import com.briletec.liveart.data.repositories.ImagesRepositoryImpl
import com.briletec.liveart.data.repositories.LayersRepositoryImpl
import com.briletec.liveart.data.repositories.LogRepositoryImpl
import com.briletec.liveart.data.repositories.OSRepositoryImpl
import com.briletec.liveart.data.repositories.PaletteRepositoryImpl
import com.briletec.liveart.data.repositories.PlayListRepositoryImpl
import com.briletec.liveart.data.repositories.SettingsRepositoryImpl
import com.briletec.liveart.data.repositories.TimeRepositoryImpl
import com.briletec.liveart.data.repositories.WallpapersRepositoryImpl
import com.briletec.liveart.domain.repositories.AnalyticsRepository
import com.briletec.liveart.domain.repositories.AppRepository
import com.briletec.liveart.domain.repositories.FilesRepository
import com.briletec.liveart.domain.repositories.LogRepository
import com.briletec.liveart.domain.repositories.OSRepository
import com.briletec.liveart.domain.repositories.PaletteRepository
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.liveart.domain.repositories.ResourcesRepository
import com.briletec.liveart.domain.repositories.SettingsRepository
import com.briletec.liveart.domain.repositories.TimeRepository
import com.briletec.liveart.domain.repositories.WallpapersRepository
import com.briletec.liveart.domainandroid.repositories.ImagesRepository
import com.briletec.liveart.domainandroid.repositories.LayersRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class SingletonRepositoriesModule {

    @Binds
    @Singleton
    abstract fun getAnalyticsRepository(repository: AnalyticsRepositoryImpl): AnalyticsRepository

    @Binds
    @Singleton
    abstract fun getAppsRepository(repository: AppRepositoryImpl): AppRepository

    @Binds
    @Singleton
    abstract fun getFilesRepository(repository: FilesRepositoryImpl): FilesRepository

    /**
     * ImagesRepository and LayersRepository come from the domainandroid package, while the other
     * bound interfaces come from domain.
     */
    @Binds
    @Singleton
    abstract fun getImagesRepository(repository: ImagesRepositoryImpl): ImagesRepository

    @Binds
    @Singleton
    abstract fun getLayersRepository(repository: LayersRepositoryImpl): LayersRepository

    @Binds
    @Singleton
    abstract fun getLogRepository(repository: LogRepositoryImpl): LogRepository

    @Singleton
    @Binds
    abstract fun getPaletteRepository(repository: PaletteRepositoryImpl): PaletteRepository;

    @Singleton
    @Binds
    abstract fun getPlayListRepository(repository: PlayListRepositoryImpl): PlayListRepository

    @Binds
    @Singleton
    abstract fun getSettingsRepository(repository: SettingsRepositoryImpl): SettingsRepository

    @Binds
    @Singleton
    abstract fun getTimeRepository(repository: TimeRepositoryImpl): TimeRepository

    @Binds
    @Singleton
    abstract fun getOSRepository(repository: OSRepositoryImpl): OSRepository

    @Binds
    @Singleton
    abstract fun getWallpapersRepository(repository: WallpapersRepositoryImpl): WallpapersRepository

    /**
     * Binds a mapper, not a repository, so any class injecting WallpaperDtoToWallpaperModelMapper
     * receives the shared CommunismWallpaperDtoToWallpaperModelMapperImpl instance.
     */
    @Binds
    @Singleton
    abstract fun getWallpaperDtoMapper(repository: CommunismWallpaperDtoToWallpaperModelMapperImpl): WallpaperDtoToWallpaperModelMapper

    /**
     * ActivityRepositoriesModule binds the same unqualified ResourcesRepository key to
     * ResourcesRepositoryImpl. Neither binding uses the ApplicationResources qualifier, so which
     * instance a class receives depends on the component that resolves it.
     */
    @Binds
    @Singleton
    abstract fun getResourcesRepository(repository: ApplicationResourcesRepositoryImpl): ResourcesRepository

}
