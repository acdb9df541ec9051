/*
 * Builds GetWallpaperPriceFormattedUseCase objects for Dagger from a single ResourcesRepository
 * provider. The provider is only consulted inside get(), so the factory can exist before any
 * repository is resolved. Each get() call asks the provider again and passes the result to
 * newInstance, giving a new use case every time; create() and newInstance() expose the same
 * construction statically.
 */
package com.briletec.liveart.domain.usecases.wallpapers;

import com.briletec.liveart.domain.repositories.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWallpaperPriceFormattedUseCase_Factory implements Factory<GetWallpaperPriceFormattedUseCase> {
  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public GetWallpaperPriceFormattedUseCase_Factory(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public GetWallpaperPriceFormattedUseCase get() {
    return newInstance(resourcesRepositoryProvider.get());
  }

  public static GetWallpaperPriceFormattedUseCase_Factory create(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new GetWallpaperPriceFormattedUseCase_Factory(resourcesRepositoryProvider);
  }

  public static GetWallpaperPriceFormattedUseCase newInstance(
      ResourcesRepository resourcesRepository) {
    return new GetWallpaperPriceFormattedUseCase(resourcesRepository);
  }
}
