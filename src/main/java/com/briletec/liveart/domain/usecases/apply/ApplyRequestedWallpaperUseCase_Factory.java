/*
 * Creates ApplyRequestedWallpaperUseCase from two providers, one yielding an ApplyWallpaperUseCase
 * and one yielding a WallpapersRepository. Nothing is resolved at construction. Each get() calls
 * both providers, the apply use case first, and passes the results to newInstance(). The result is
 * a fresh use case wrapping whatever objects those providers return at that moment.
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domain.repositories.WallpapersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyRequestedWallpaperUseCase_Factory implements Factory<ApplyRequestedWallpaperUseCase> {
  private final Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider;

  private final Provider<WallpapersRepository> wallpapersRepositoryProvider;

  public ApplyRequestedWallpaperUseCase_Factory(
      Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    this.applyWallpaperUseCaseProvider = applyWallpaperUseCaseProvider;
    this.wallpapersRepositoryProvider = wallpapersRepositoryProvider;
  }

  @Override
  public ApplyRequestedWallpaperUseCase get() {
    return newInstance(applyWallpaperUseCaseProvider.get(), wallpapersRepositoryProvider.get());
  }

  public static ApplyRequestedWallpaperUseCase_Factory create(
      Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    // The provider order here must follow the constructor's parameter order. The two have distinct
    // generic types, so a swap is caught at compile time.
    return new ApplyRequestedWallpaperUseCase_Factory(applyWallpaperUseCaseProvider, wallpapersRepositoryProvider);
  }

  public static ApplyRequestedWallpaperUseCase newInstance(ApplyWallpaperUseCase applyWallpaperUseCase,
      WallpapersRepository wallpapersRepository) {
    return new ApplyRequestedWallpaperUseCase(applyWallpaperUseCase, wallpapersRepository);
  }
}
