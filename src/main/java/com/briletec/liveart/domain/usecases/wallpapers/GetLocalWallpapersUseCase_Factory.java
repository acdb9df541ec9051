package com.briletec.liveart.domain.usecases.wallpapers;

import com.briletec.liveart.domain.repositories.WallpapersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalWallpapersUseCase_Factory implements Factory<GetLocalWallpapersUseCase> {
  private final Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider;

  private final Provider<WallpapersRepository> wallpapersRepositoryProvider;

  public GetLocalWallpapersUseCase_Factory(
      Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    this.isWallpaperSupportedUseCaseProvider = isWallpaperSupportedUseCaseProvider;
    this.wallpapersRepositoryProvider = wallpapersRepositoryProvider;
  }

  @Override
  public GetLocalWallpapersUseCase get() {
    // The support-check provider is called first and the repository provider second. A new use
    // case is built on every call.
    return newInstance(isWallpaperSupportedUseCaseProvider.get(), wallpapersRepositoryProvider.get());
  }

  /**
   * Each call wraps the given providers in a new factory object; no instance is shared.
   */
  public static GetLocalWallpapersUseCase_Factory create(
      Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    return new GetLocalWallpapersUseCase_Factory(isWallpaperSupportedUseCaseProvider, wallpapersRepositoryProvider);
  }

  /**
   * Constructor order is the support check, then the repository.
   */
  public static GetLocalWallpapersUseCase newInstance(
      IsWallpaperSupportedUseCase isWallpaperSupportedUseCase,
      WallpapersRepository wallpapersRepository) {
    return new GetLocalWallpapersUseCase(isWallpaperSupportedUseCase, wallpapersRepository);
  }
}
