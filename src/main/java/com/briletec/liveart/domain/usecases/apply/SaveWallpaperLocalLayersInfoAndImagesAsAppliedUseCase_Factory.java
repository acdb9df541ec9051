/*
 * Supplies SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase objects to Dagger, and its only
 * dependency is a LayersRepository from the domainandroid package. get resolves the provider and
 * passes the repository through newInstance, which callers can also use directly.
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domainandroid.repositories.LayersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase_Factory implements Factory<SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase> {
  private final Provider<LayersRepository> layersRepositoryProvider;

  public SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase_Factory(
      Provider<LayersRepository> layersRepositoryProvider) {
    this.layersRepositoryProvider = layersRepositoryProvider;
  }

  @Override
  public SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase get() {
    // The layers repository is requested from the provider on each call, so each use case is built
    // with whatever the provider returns at that moment.
    return newInstance(layersRepositoryProvider.get());
  }

  public static SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase_Factory create(
      Provider<LayersRepository> layersRepositoryProvider) {
    return new SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase_Factory(layersRepositoryProvider);
  }

  public static SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase newInstance(
      LayersRepository layersRepository) {
    return new SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase(layersRepository);
  }
}
