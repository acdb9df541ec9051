/*
 * Supplies IsWallpaperSupportedUseCase by pairing a GetWallpaperSensorsUseCase with an
 * OSRepository, both drawn from providers at get() time. Each get() yields a new use case;
 * create() returns a new factory, and newInstance() builds directly from instances.
 */
package com.briletec.liveart.domain.usecases.wallpapers;

import com.briletec.liveart.domain.repositories.OSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsWallpaperSupportedUseCase_Factory implements Factory<IsWallpaperSupportedUseCase> {
  /**
   * Can be wired to GetWallpaperSensorsUseCase_Factory, since a Dagger Factory is itself a
   * Provider.
   */
  private final Provider<GetWallpaperSensorsUseCase> getWallpaperSensorsUseCaseProvider;

  private final Provider<OSRepository> osRepositoryProvider;

  public IsWallpaperSupportedUseCase_Factory(
      Provider<GetWallpaperSensorsUseCase> getWallpaperSensorsUseCaseProvider,
      Provider<OSRepository> osRepositoryProvider) {
    this.getWallpaperSensorsUseCaseProvider = getWallpaperSensorsUseCaseProvider;
    this.osRepositoryProvider = osRepositoryProvider;
  }

  @Override
  public IsWallpaperSupportedUseCase get() {
    // The sensors provider is resolved before the OS repository, following argument order.
    return newInstance(getWallpaperSensorsUseCaseProvider.get(), osRepositoryProvider.get());
  }

  public static IsWallpaperSupportedUseCase_Factory create(
      Provider<GetWallpaperSensorsUseCase> getWallpaperSensorsUseCaseProvider,
      Provider<OSRepository> osRepositoryProvider) {
    return new IsWallpaperSupportedUseCase_Factory(getWallpaperSensorsUseCaseProvider, osRepositoryProvider);
  }

  public static IsWallpaperSupportedUseCase newInstance(
      GetWallpaperSensorsUseCase getWallpaperSensorsUseCase, OSRepository osRepository) {
    return new IsWallpaperSupportedUseCase(getWallpaperSensorsUseCase, osRepository);
  }
}
