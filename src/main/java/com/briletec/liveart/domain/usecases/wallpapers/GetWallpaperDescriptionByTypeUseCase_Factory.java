package com.briletec.liveart.domain.usecases.wallpapers;

import com.briletec.liveart.domain.repositories.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWallpaperDescriptionByTypeUseCase_Factory implements Factory<GetWallpaperDescriptionByTypeUseCase> {
  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public GetWallpaperDescriptionByTypeUseCase_Factory(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public GetWallpaperDescriptionByTypeUseCase get() {
    // Every call creates a new use case around whatever repository the provider currently returns.
    // Nothing is cached in the factory.
    return newInstance(resourcesRepositoryProvider.get());
  }

  public static GetWallpaperDescriptionByTypeUseCase_Factory create(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new GetWallpaperDescriptionByTypeUseCase_Factory(resourcesRepositoryProvider);
  }

  /**
   * Lets callers supply the ResourcesRepository directly instead of through a provider.
   */
  public static GetWallpaperDescriptionByTypeUseCase newInstance(
      ResourcesRepository resourcesRepository) {
    return new GetWallpaperDescriptionByTypeUseCase(resourcesRepository);
  }
}
