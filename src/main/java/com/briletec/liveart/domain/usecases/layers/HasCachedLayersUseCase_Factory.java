/*
 * Builds HasCachedLayersUseCase objects for Dagger from a provider of
 * IsLayerImageDownloadInProgressUseCase and one of LayersRepository. get() resolves both on each
 * call and newInstance hands them to the constructor, so every call gives a new use case. create
 * and the public constructor do the same setup.
 */
package com.briletec.liveart.domain.usecases.layers;

import com.briletec.liveart.domainandroid.repositories.LayersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasCachedLayersUseCase_Factory implements Factory<HasCachedLayersUseCase> {
  private final Provider<IsLayerImageDownloadInProgressUseCase> isLayerImageDownloadInProgressUseCaseProvider;

  private final Provider<LayersRepository> layersRepositoryProvider;

  public HasCachedLayersUseCase_Factory(
      Provider<IsLayerImageDownloadInProgressUseCase> isLayerImageDownloadInProgressUseCaseProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    this.isLayerImageDownloadInProgressUseCaseProvider = isLayerImageDownloadInProgressUseCaseProvider;
    this.layersRepositoryProvider = layersRepositoryProvider;
  }

  @Override
  public HasCachedLayersUseCase get() {
    // The in-progress use case is resolved before the repository. If its provider throws, the
    // LayersRepository provider is not called.
    return newInstance(isLayerImageDownloadInProgressUseCaseProvider.get(), layersRepositoryProvider.get());
  }

  public static HasCachedLayersUseCase_Factory create(
      Provider<IsLayerImageDownloadInProgressUseCase> isLayerImageDownloadInProgressUseCaseProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    return new HasCachedLayersUseCase_Factory(isLayerImageDownloadInProgressUseCaseProvider, layersRepositoryProvider);
  }

  public static HasCachedLayersUseCase newInstance(
      IsLayerImageDownloadInProgressUseCase isLayerImageDownloadInProgressUseCase,
      LayersRepository layersRepository) {
    return new HasCachedLayersUseCase(isLayerImageDownloadInProgressUseCase, layersRepository);
  }
}
