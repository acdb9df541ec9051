package com.briletec.liveart.domain.usecases.wallpapers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalOrRemoteWallpaperUseCase_Factory implements Factory<GetLocalOrRemoteWallpaperUseCase> {
  /**
   * Note the plural "Wallpapers" in the type: it is the use case that
   * GetLocalOrRemoteWallpapersUseCase_Factory below constructs, not this factory's own product.
   */
  private final Provider<GetLocalOrRemoteWallpapersUseCase> getLocalOrRemoteWallpapersUseCaseProvider;

  public GetLocalOrRemoteWallpaperUseCase_Factory(
      Provider<GetLocalOrRemoteWallpapersUseCase> getLocalOrRemoteWallpapersUseCaseProvider) {
    this.getLocalOrRemoteWallpapersUseCaseProvider = getLocalOrRemoteWallpapersUseCaseProvider;
  }

  @Override
  public GetLocalOrRemoteWallpaperUseCase get() {
    // Resolves the dependency fresh on each call and wraps it in a new use case.
    return newInstance(getLocalOrRemoteWallpapersUseCaseProvider.get());
  }

  public static GetLocalOrRemoteWallpaperUseCase_Factory create(
      Provider<GetLocalOrRemoteWallpapersUseCase> getLocalOrRemoteWallpapersUseCaseProvider) {
    return new GetLocalOrRemoteWallpaperUseCase_Factory(getLocalOrRemoteWallpapersUseCaseProvider);
  }

  /**
   * Accepts the plural-named use case directly, skipping provider lookup.
   */
  public static GetLocalOrRemoteWallpaperUseCase newInstance(
      GetLocalOrRemoteWallpapersUseCase getLocalOrRemoteWallpapersUseCase) {
    return new GetLocalOrRemoteWallpaperUseCase(getLocalOrRemoteWallpapersUseCase);
  }
}
