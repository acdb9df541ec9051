/*
 * Supplies PutWallpaperPreviewUseCase objects to Dagger and keeps only a WallpapersRepository
 * provider. get resolves it and passes the result through newInstance, which also lets callers
 * build the use case from a repository they already hold.
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domain.repositories.WallpapersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutWallpaperPreviewUseCase_Factory implements Factory<PutWallpaperPreviewUseCase> {
  private final Provider<WallpapersRepository> wallpapersRepositoryProvider;

  public PutWallpaperPreviewUseCase_Factory(
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    this.wallpapersRepositoryProvider = wallpapersRepositoryProvider;
  }

  @Override
  public PutWallpaperPreviewUseCase get() {
    // Each call returns a fresh use case; whether the repository is shared between them depends on
    // the provider.
    return newInstance(wallpapersRepositoryProvider.get());
  }

  public static PutWallpaperPreviewUseCase_Factory create(
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    return new PutWallpaperPreviewUseCase_Factory(wallpapersRepositoryProvider);
  }

  public static PutWallpaperPreviewUseCase newInstance(WallpapersRepository wallpapersRepository) {
    return new PutWallpaperPreviewUseCase(wallpapersRepository);
  }
}
