package com.briletec.liveart.domain.usecases.wallpapers;

import com.briletec.liveart.domain.repositories.WallpapersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRemoteWallpapersUseCase_Factory implements Factory<GetRemoteWallpapersUseCase> {
  private final Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider;

  private final Provider<WallpapersRepository> wallpapersRepositoryProvider;

  public GetRemoteWallpapersUseCase_Factory(
      Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    this.isWallpaperSupportedUseCaseProvider = isWallpaperSupportedUseCaseProvider;
    this.wallpapersRepositoryProvider = wallpapersRepositoryProvider;
  }

  @Override
  public GetRemoteWallpapersUseCase get() {
    // Resolves the support-check provider before the repository provider, following Java's
    // left-to-right argument evaluation. The result is a new use case each time.
    return newInstance(isWallpaperSupportedUseCaseProvider.get(), wallpapersRepositoryProvider.get());
  }

  /**
   * Returns a new factory per call around the supplied providers.
   */
  public static GetRemoteWallpapersUseCase_Factory create(
      Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    return new GetRemoteWallpapersUseCase_Factory(isWallpaperSupportedUseCaseProvider, wallpapersRepositoryProvider);
  }

  /**
   * Direct construction with already resolved dependencies, in constructor order.
   */
  public static GetRemoteWallpapersUseCase newInstance(
      IsWallpaperSupportedUseCase isWallpaperSupportedUseCase,
      WallpapersRepository wallpapersRepository) {
    return new GetRemoteWallpapersUseCase(isWallpaperSupportedUseCase, wallpapersRepository);
  }
}
