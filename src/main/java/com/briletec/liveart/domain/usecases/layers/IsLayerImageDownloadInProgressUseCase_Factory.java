/*
 * Builds IsLayerImageDownloadInProgressUseCase objects for Dagger from three providers:
 * GetImageUrlUseCase, FilesRepository and LayersRepository. The providers are stored at
 * construction and resolved only inside get(), which passes their values to newInstance and so to
 * the use case constructor. The factories for DownloadWallpaperToCacheUseCase and
 * HasCachedLayersUseCase ask for this same use case type through their own providers.
 */
package com.briletec.liveart.domain.usecases.layers;

import com.briletec.liveart.domain.repositories.FilesRepository;
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase;
import com.briletec.liveart.domainandroid.repositories.LayersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsLayerImageDownloadInProgressUseCase_Factory implements Factory<IsLayerImageDownloadInProgressUseCase> {
  private final Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider;

  private final Provider<FilesRepository> filesRepositoryProvider;

  private final Provider<LayersRepository> layersRepositoryProvider;

  public IsLayerImageDownloadInProgressUseCase_Factory(
      Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider,
      Provider<FilesRepository> filesRepositoryProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    this.getImageUrlUseCaseProvider = getImageUrlUseCaseProvider;
    this.filesRepositoryProvider = filesRepositoryProvider;
    this.layersRepositoryProvider = layersRepositoryProvider;
  }

  @Override
  public IsLayerImageDownloadInProgressUseCase get() {
    // Calls run URL, files, then layers, in parameter order. Nothing is cached, so two get() calls
    // build two use cases, which share dependencies only if the providers return the same objects.
    return newInstance(getImageUrlUseCaseProvider.get(), filesRepositoryProvider.get(), layersRepositoryProvider.get());
  }

  public static IsLayerImageDownloadInProgressUseCase_Factory create(
      Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider,
      Provider<FilesRepository> filesRepositoryProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    return new IsLayerImageDownloadInProgressUseCase_Factory(getImageUrlUseCaseProvider, filesRepositoryProvider, layersRepositoryProvider);
  }

  public static IsLayerImageDownloadInProgressUseCase newInstance(
      GetImageUrlUseCase getImageUrlUseCase, FilesRepository filesRepository,
      LayersRepository layersRepository) {
    return new IsLayerImageDownloadInProgressUseCase(getImageUrlUseCase, filesRepository, layersRepository);
  }
}
