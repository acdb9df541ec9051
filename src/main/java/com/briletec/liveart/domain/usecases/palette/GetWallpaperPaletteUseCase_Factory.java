/*
 * Supplies GetWallpaperPaletteUseCase objects through Dagger's Factory interface from a palette
 * repository provider and a resources repository provider. get() resolves both, palette first, and
 * passes them to newInstance, which calls the use case constructor directly. Nothing is cached, so
 * each get() returns a new use case.
 */
package com.briletec.liveart.domain.usecases.palette;

import com.briletec.liveart.domain.repositories.PaletteRepository;
import com.briletec.liveart.domain.repositories.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWallpaperPaletteUseCase_Factory implements Factory<GetWallpaperPaletteUseCase> {
  private final Provider<PaletteRepository> paletteRepositoryProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * Providers are stored without checks. A null one shows up only as a NullPointerException when
   * get() dereferences it, not at construction.
   */
  public GetWallpaperPaletteUseCase_Factory(
      Provider<PaletteRepository> paletteRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.paletteRepositoryProvider = paletteRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public GetWallpaperPaletteUseCase get() {
    return newInstance(paletteRepositoryProvider.get(), resourcesRepositoryProvider.get());
  }

  public static GetWallpaperPaletteUseCase_Factory create(
      Provider<PaletteRepository> paletteRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new GetWallpaperPaletteUseCase_Factory(paletteRepositoryProvider, resourcesRepositoryProvider);
  }

  public static GetWallpaperPaletteUseCase newInstance(PaletteRepository repository,
      ResourcesRepository resourcesRepository) {
    return new GetWallpaperPaletteUseCase(repository, resourcesRepository);
  }
}
