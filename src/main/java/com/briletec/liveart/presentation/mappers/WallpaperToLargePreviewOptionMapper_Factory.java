/*
 * Builds WallpaperToLargePreviewOptionMapper objects, each backed by a GetImageUrlUseCase taken
 * from the stored provider when get() runs. The small-preview factory has the same shape and the
 * same dependency type.
 */
package com.briletec.liveart.presentation.mappers;

import com.briletec.liveart.domain.usecases.GetImageUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpaperToLargePreviewOptionMapper_Factory implements Factory<WallpaperToLargePreviewOptionMapper> {
  private final Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider;

  public WallpaperToLargePreviewOptionMapper_Factory(
      Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider) {
    this.getImageUrlUseCaseProvider = getImageUrlUseCaseProvider;
  }

  @Override
  public WallpaperToLargePreviewOptionMapper get() {
    // Every call produces a new mapper. Whether it shares the image-URL use case with other
    // mappers, such as the small-preview one, depends on how getImageUrlUseCaseProvider scopes its
    // instances.
    return newInstance(getImageUrlUseCaseProvider.get());
  }

  public static WallpaperToLargePreviewOptionMapper_Factory create(
      Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider) {
    return new WallpaperToLargePreviewOptionMapper_Factory(getImageUrlUseCaseProvider);
  }

  /**
   * Lets code that already holds a GetImageUrlUseCase build the mapper without going through a
   * provider.
   */
  public static WallpaperToLargePreviewOptionMapper newInstance(
      GetImageUrlUseCase getImageUrlUseCase) {
    return new WallpaperToLargePreviewOptionMapper(getImageUrlUseCase);
  }
}
