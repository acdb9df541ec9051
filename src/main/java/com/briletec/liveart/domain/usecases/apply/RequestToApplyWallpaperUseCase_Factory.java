/*
 * Builds RequestToApplyWallpaperUseCase objects for Dagger from two providers, one for the
 * PutWallpaperPreviewUseCase it depends on and one for WallpapersRepository. get resolves both and
 * passes them to newInstance in constructor order, and create and the constructor are equivalent
 * ways to make the factory.
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domain.repositories.WallpapersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestToApplyWallpaperUseCase_Factory implements Factory<RequestToApplyWallpaperUseCase> {
  /**
   * Resolved on every get call, so each new use case gets whatever PutWallpaperPreviewUseCase this
   * provider returns at that moment.
   */
  private final Provider<PutWallpaperPreviewUseCase> putWallpaperPreviewUseCaseProvider;

  private final Provider<WallpapersRepository> wallpapersRepositoryProvider;

  public RequestToApplyWallpaperUseCase_Factory(
      Provider<PutWallpaperPreviewUseCase> putWallpaperPreviewUseCaseProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    this.putWallpaperPreviewUseCaseProvider = putWallpaperPreviewUseCaseProvider;
    this.wallpapersRepositoryProvider = wallpapersRepositoryProvider;
  }

  @Override
  public RequestToApplyWallpaperUseCase get() {
    // Java evaluates the arguments left to right, so the preview use case is obtained before the
    // repository.
    return newInstance(putWallpaperPreviewUseCaseProvider.get(), wallpapersRepositoryProvider.get());
  }

  public static RequestToApplyWallpaperUseCase_Factory create(
      Provider<PutWallpaperPreviewUseCase> putWallpaperPreviewUseCaseProvider,
      Provider<WallpapersRepository> wallpapersRepositoryProvider) {
    return new RequestToApplyWallpaperUseCase_Factory(putWallpaperPreviewUseCaseProvider, wallpapersRepositoryProvider);
  }

  public static RequestToApplyWallpaperUseCase newInstance(
      PutWallpaperPreviewUseCase putWallpaperPreviewUseCase,
      WallpapersRepository wallpapersRepository) {
    return new RequestToApplyWallpaperUseCase(putWallpaperPreviewUseCase, wallpapersRepository);
  }
}
