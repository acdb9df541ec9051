/*
 * Builds GetPreviewWallpaperRefUseCase objects for Dagger from a provider of WallpapersRepository.
 * get takes a repository from the provider and passes it to newInstance, and create and
 * newInstance let callers build the factory or the use case without the injector.
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domain.repositories.WallpapersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPreviewWallpaperRefUseCase_Factory implements Factory<GetPreviewWallpaperRefUseCase> {
  private final Provider<WallpapersRepository> wallpapersRepositoryProvider;

  public GetPreviewWallpaperRefUseCase_Factory(
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    this.wallpapersRepositoryProvider = wallpapersRepositoryProvider;
  }

  @Override
  public GetPreviewWallpaperRefUseCase get() {
    // The provider is asked on every call, so each call returns a new use case object.
    return newInstance(wallpapersRepositoryProvider.get());
  }

  public static GetPreviewWallpaperRefUseCase_Factory create(
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    return new GetPreviewWallpaperRefUseCase_Factory(wallpapersRepositoryProvider);
  }

  public static GetPreviewWallpaperRefUseCase newInstance(
      WallpapersRepository wallpapersRepository) {
    return new GetPreviewWallpaperRefUseCase(wallpapersRepository);
  }
}
