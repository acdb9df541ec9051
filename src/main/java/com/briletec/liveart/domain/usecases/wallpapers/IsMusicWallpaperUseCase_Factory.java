/*
 * Supplies IsMusicWallpaperUseCase, whose only dependency is a GetWallpaperPermissionsUseCase
 * drawn from a provider. Each get() resolves the provider again and constructs a new use case
 * through newInstance, so the factory keeps no use case state of its own.
 */
package com.briletec.liveart.domain.usecases.wallpapers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsMusicWallpaperUseCase_Factory implements Factory<IsMusicWallpaperUseCase> {
  private final Provider<GetWallpaperPermissionsUseCase> getWallpaperPermissionsUseCaseProvider;

  public IsMusicWallpaperUseCase_Factory(
      Provider<GetWallpaperPermissionsUseCase> getWallpaperPermissionsUseCaseProvider) {
    this.getWallpaperPermissionsUseCaseProvider = getWallpaperPermissionsUseCaseProvider;
  }

  @Override
  public IsMusicWallpaperUseCase get() {
    return newInstance(getWallpaperPermissionsUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call, each wrapping the provider it was given, with no shared
   * instance.
   */
  public static IsMusicWallpaperUseCase_Factory create(
      Provider<GetWallpaperPermissionsUseCase> getWallpaperPermissionsUseCaseProvider) {
    return new IsMusicWallpaperUseCase_Factory(getWallpaperPermissionsUseCaseProvider);
  }

  public static IsMusicWallpaperUseCase newInstance(
      GetWallpaperPermissionsUseCase getWallpaperPermissionsUseCase) {
    return new IsMusicWallpaperUseCase(getWallpaperPermissionsUseCase);
  }
}
