package com.briletec.liveart.domain.usecases.wallpapers;

import com.briletec.liveart.domain.repositories.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWallpaperHelpTextByTypeUseCase_Factory implements Factory<GetWallpaperHelpTextByTypeUseCase> {
  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public GetWallpaperHelpTextByTypeUseCase_Factory(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public GetWallpaperHelpTextByTypeUseCase get() {
    // Queries the provider on each call and returns a newly built use case.
    return newInstance(resourcesRepositoryProvider.get());
  }

  /**
   * Each call produces a new factory wrapping the provider it is given.
   */
  public static GetWallpaperHelpTextByTypeUseCase_Factory create(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new GetWallpaperHelpTextByTypeUseCase_Factory(resourcesRepositoryProvider);
  }

  /**
   * Provider-free construction for code that already holds the repository.
   */
  public static GetWallpaperHelpTextByTypeUseCase newInstance(
      ResourcesRepository resourcesRepository) {
    return new GetWallpaperHelpTextByTypeUseCase(resourcesRepository);
  }
}
