/*
 * Builds DownloadWallpaperToCacheUseCase objects for Dagger from four providers: an image-URL use
 * case, the layer-download-in-progress use case, LayersRepository and FilesRepository. The
 * constructor and create only store the providers. get() resolves all four and passes them to
 * newInstance, which calls the use case constructor. newInstance can also be called directly with
 * dependencies already built.
 */
package com.briletec.liveart.domain.usecases.layers;

import com.briletec.liveart.domain.repositories.FilesRepository;
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase;
import com.briletec.liveart.domainandroid.repositories.LayersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadWallpaperToCacheUseCase_Factory implements Factory<DownloadWallpaperToCacheUseCase> {
  private final Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider;

  /**
   * The in-progress use case is not built by this factory. Whatever object this provider returns
   * is the one the new wallpaper use case receives.
   */
  private final Provider<IsLayerImageDownloadInProgressUseCase> isLayerImageDownloadInProgressUseCaseProvider;

  private final Provider<LayersRepository> layersRepositoryProvider;

  private final Provider<FilesRepository> filesRepositoryProvider;

  public DownloadWallpaperToCacheUseCase_Factory(
      Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider,
      Provider<IsLayerImageDownloadInProgressUseCase> isLayerImageDownloadInProgressUseCaseProvider,
      Provider<LayersRepository> layersRepositoryProvider,
      Provider<FilesRepository> filesRepositoryProvider) {
    this.getImageUrlUseCaseProvider = getImageUrlUseCaseProvider;
    this.isLayerImageDownloadInProgressUseCaseProvider = isLayerImageDownloadInProgressUseCaseProvider;
    this.layersRepositoryProvider = layersRepositoryProvider;
    this.filesRepositoryProvider = filesRepositoryProvider;
  }

  @Override
  public DownloadWallpaperToCacheUseCase get() {
    // Four provider calls happen per get(), in this order: URL, in-progress check, layers, files.
    // A throw from any of them skips the rest. Each successful call yields a new use case object.
    return newInstance(getImageUrlUseCaseProvider.get(), isLayerImageDownloadInProgressUseCaseProvider.get(), layersRepositoryProvider.get(), filesRepositoryProvider.get());
  }

  public static DownloadWallpaperToCacheUseCase_Factory create(
      Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider,
      Provider<IsLayerImageDownloadInProgressUseCase> isLayerImageDownloadInProgressUseCaseProvider,
      Provider<LayersRepository> layersRepositoryProvider,
      Provider<FilesRepository> filesRepositoryProvider) {
    return new DownloadWallpaperToCacheUseCase_Factory(getImageUrlUseCaseProvider, isLayerImageDownloadInProgressUseCaseProvider, layersRepositoryProvider, filesRepositoryProvider);
  }

  /**
   * Parameter order is URL use case, in-progress use case, LayersRepository, then FilesRepository.
   * IsLayerImageDownloadInProgressUseCase's newInstance takes the files repository before the
   * layers one, so argument lists are not interchangeable between the two, though the distinct
   * types make a mix-up a compile error.
   */
  public static DownloadWallpaperToCacheUseCase newInstance(
      GetImageUrlUseCase getImageUrlUseCase,
      IsLayerImageDownloadInProgressUseCase isLayerImageDownloadInProgressUseCase,
      LayersRepository layersRepository, FilesRepository filesRepository) {
    return new DownloadWallpaperToCacheUseCase(getImageUrlUseCase, isLayerImageDownloadInProgressUseCase, layersRepository, filesRepository);
  }
}
