package com.briletec.liveart.domain.usecases.wallpapers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWallpaperBlocksUseCase_Factory implements Factory<GetWallpaperBlocksUseCase> {
  private final Provider<GetWallpaperProductsUseCase> getWallpaperProductsUseCaseProvider;

  private final Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider;

  public GetWallpaperBlocksUseCase_Factory(
      Provider<GetWallpaperProductsUseCase> getWallpaperProductsUseCaseProvider,
      Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider) {
    this.getWallpaperProductsUseCaseProvider = getWallpaperProductsUseCaseProvider;
    this.isMusicWallpaperUseCaseProvider = isMusicWallpaperUseCaseProvider;
  }

  @Override
  public GetWallpaperBlocksUseCase get() {
    // The products provider is called before the music-check provider. An exception from the first
    // stops the call before the second provider is asked.
    return newInstance(getWallpaperProductsUseCaseProvider.get(), isMusicWallpaperUseCaseProvider.get());
  }

  /**
   * Builds a separate factory object for each call from the given providers.
   */
  public static GetWallpaperBlocksUseCase_Factory create(
      Provider<GetWallpaperProductsUseCase> getWallpaperProductsUseCaseProvider,
      Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider) {
    return new GetWallpaperBlocksUseCase_Factory(getWallpaperProductsUseCaseProvider, isMusicWallpaperUseCaseProvider);
  }

  /**
   * The parameter order, products then music check, must match the constructor's.
   */
  public static GetWallpaperBlocksUseCase newInstance(
      GetWallpaperProductsUseCase getWallpaperProductsUseCase,
      IsMusicWallpaperUseCase isMusicWallpaperUseCase) {
    return new GetWallpaperBlocksUseCase(getWallpaperProductsUseCase, isMusicWallpaperUseCase);
  }
}
