/*
 * Builds WallpaperProductToLabeledWallpaperMapper objects, each given a
 * GetWallpaperPriceFormattedUseCase. The constructor and create() only store the provider. get()
 * resolves it and calls newInstance.
 */
package com.briletec.liveart.presentation.mappers;

import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPriceFormattedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpaperProductToLabeledWallpaperMapper_Factory implements Factory<WallpaperProductToLabeledWallpaperMapper> {
  private final Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider;

  public WallpaperProductToLabeledWallpaperMapper_Factory(
      Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider) {
    this.getWallpaperPriceFormattedUseCaseProvider = getWallpaperPriceFormattedUseCaseProvider;
  }

  @Override
  public WallpaperProductToLabeledWallpaperMapper get() {
    // Each call builds a separate mapper. Whether those mappers share one price-formatting use
    // case depends on the provider's scoping.
    return newInstance(getWallpaperPriceFormattedUseCaseProvider.get());
  }

  public static WallpaperProductToLabeledWallpaperMapper_Factory create(
      Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider) {
    return new WallpaperProductToLabeledWallpaperMapper_Factory(getWallpaperPriceFormattedUseCaseProvider);
  }

  /**
   * Callers that already hold the use case can build the mapper here without a provider.
   */
  public static WallpaperProductToLabeledWallpaperMapper newInstance(
      GetWallpaperPriceFormattedUseCase getWallpaperPriceFormattedUseCase) {
    return new WallpaperProductToLabeledWallpaperMapper(getWallpaperPriceFormattedUseCase);
  }
}
