/*
 * Assembles WallpapersRepositoryImpl from four inputs: a WallpapersLocalDataSource, a
 * WallpapersRemoteDataSource, a PreviewMemoryDataSource and a WallpaperDtoToWallpaperModelMapper.
 * The factory stores one provider per input, and get() resolves all four and forwards them through
 * newInstance. newInstance can also be called on its own when the values are already at hand.
 * create is a static alias for the constructor.
 */
package com.briletec.liveart.data.repositories;

import com.briletec.liveart.data.datasources.local.PreviewMemoryDataSource;
import com.briletec.liveart.data.datasources.local.WallpapersLocalDataSource;
import com.briletec.liveart.data.datasources.remote.WallpapersRemoteDataSource;
import com.briletec.liveart.data.mappers.WallpaperDtoToWallpaperModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpapersRepositoryImpl_Factory implements Factory<WallpapersRepositoryImpl> {
  private final Provider<WallpapersLocalDataSource> localDataSourceProvider;

  private final Provider<WallpapersRemoteDataSource> remoteDataSourceProvider;

  /**
   * Holds the PreviewMemoryDataSource provider; its value becomes the third constructor argument.
   */
  private final Provider<PreviewMemoryDataSource> previewLocalDataSourceProvider;

  private final Provider<WallpaperDtoToWallpaperModelMapper> wallpaperDtoToWallpaperModelMapperProvider;

  public WallpapersRepositoryImpl_Factory(
      Provider<WallpapersLocalDataSource> localDataSourceProvider,
      Provider<WallpapersRemoteDataSource> remoteDataSourceProvider,
      Provider<PreviewMemoryDataSource> previewLocalDataSourceProvider,
      Provider<WallpaperDtoToWallpaperModelMapper> wallpaperDtoToWallpaperModelMapperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.previewLocalDataSourceProvider = previewLocalDataSourceProvider;
    this.wallpaperDtoToWallpaperModelMapperProvider = wallpaperDtoToWallpaperModelMapperProvider;
  }

  @Override
  public WallpapersRepositoryImpl get() {
    // Resolves the providers in constructor order (local, remote, preview, mapper) on every call.
    // Each get() therefore yields a separate repository instance, wired to whatever those
    // providers return.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), previewLocalDataSourceProvider.get(), wallpaperDtoToWallpaperModelMapperProvider.get());
  }

  public static WallpapersRepositoryImpl_Factory create(
      Provider<WallpapersLocalDataSource> localDataSourceProvider,
      Provider<WallpapersRemoteDataSource> remoteDataSourceProvider,
      Provider<PreviewMemoryDataSource> previewLocalDataSourceProvider,
      Provider<WallpaperDtoToWallpaperModelMapper> wallpaperDtoToWallpaperModelMapperProvider) {
    return new WallpapersRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, previewLocalDataSourceProvider, wallpaperDtoToWallpaperModelMapperProvider);
  }

  /**
   * Calls the constructor with the four values as given and touches no provider. Any caller
   * holding those values can build a repository without providers.
   */
  public static WallpapersRepositoryImpl newInstance(WallpapersLocalDataSource localDataSource,
      WallpapersRemoteDataSource remoteDataSource,
      PreviewMemoryDataSource previewLocalDataSource,
      WallpaperDtoToWallpaperModelMapper wallpaperDtoToWallpaperModelMapper) {
    return new WallpapersRepositoryImpl(localDataSource, remoteDataSource, previewLocalDataSource, wallpaperDtoToWallpaperModelMapper);
  }
}
