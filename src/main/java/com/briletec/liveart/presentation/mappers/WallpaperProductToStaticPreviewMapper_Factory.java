/*
 * Builds WallpaperProductToStaticPreviewMapper objects, each given a
 * GetWallpaperPriceFormattedUseCase. It has the same single dependency as the labeled-wallpaper
 * and live-preview mapper factories. The provider is stored at construction and resolved only
 * inside get().
 */
package com.briletec.liveart.presentation.mappers;

import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPriceFormattedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpaperProductToStaticPreviewMapper_Factory implements Factory<WallpaperProductToStaticPreviewMapper> {
  private final Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider;

  public WallpaperProductToStaticPreviewMapper_Factory(
      Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider) {
    this.getWallpaperPriceFormattedUseCaseProvider = getWallpaperPriceFormattedUseCaseProvider;
  }

  @Override
  public WallpaperProductToStaticPreviewMapper get() {
    // A new mapper is created on every call. Whether the price use case is shared across mappers
    // depends on how the provider scopes it.
    return newInstance(getWallpaperPriceFormattedUseCaseProvider.get());
  }

  public static WallpaperProductToStaticPreviewMapper_Factory create(
      Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider) {
    // Only wraps the provider and does not resolve it.
    return new WallpaperProductToStaticPreviewMapper_Factory(getWallpaperPriceFormattedUseCaseProvider);
  }

  /**
   * Callers holding a use case can construct the mapper directly here.
   */
  public static WallpaperProductToStaticPreviewMapper newInstance(
      GetWallpaperPriceFormattedUseCase getWallpaperPriceFormattedUseCase) {
    return new WallpaperProductToStaticPreviewMapper(getWallpaperPriceFormattedUseCase);
  }
}
