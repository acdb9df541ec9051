/*
 * Builds WallpaperProductToLivePreviewMapper objects from three domain use cases: price
 * formatting, help text by wallpaper type, and the music-wallpaper check. The constructor and
 * create() only store the three providers. Nothing is resolved until get(), which takes one
 * instance from each and passes them to newInstance.
 */
package com.briletec.liveart.presentation.mappers;

import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperHelpTextByTypeUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPriceFormattedUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.IsMusicWallpaperUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpaperProductToLivePreviewMapper_Factory implements Factory<WallpaperProductToLivePreviewMapper> {
  private final Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider;

  private final Provider<GetWallpaperHelpTextByTypeUseCase> getWallpaperHelpTextByTypeUseCaseProvider;

  private final Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider;

  public WallpaperProductToLivePreviewMapper_Factory(
      Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider,
      Provider<GetWallpaperHelpTextByTypeUseCase> getWallpaperHelpTextByTypeUseCaseProvider,
      Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider) {
    this.getWallpaperPriceFormattedUseCaseProvider = getWallpaperPriceFormattedUseCaseProvider;
    this.getWallpaperHelpTextByTypeUseCaseProvider = getWallpaperHelpTextByTypeUseCaseProvider;
    this.isMusicWallpaperUseCaseProvider = isMusicWallpaperUseCaseProvider;
  }

  @Override
  public WallpaperProductToLivePreviewMapper get() {
    // Providers are read in constructor-parameter order: price formatter, help text, music check.
    // A provider that throws ends the call before any mapper is built.
    return newInstance(getWallpaperPriceFormattedUseCaseProvider.get(), getWallpaperHelpTextByTypeUseCaseProvider.get(), isMusicWallpaperUseCaseProvider.get());
  }

  public static WallpaperProductToLivePreviewMapper_Factory create(
      Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider,
      Provider<GetWallpaperHelpTextByTypeUseCase> getWallpaperHelpTextByTypeUseCaseProvider,
      Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider) {
    // Same effect as the constructor: the three providers are stored unchanged and none is
    // queried.
    return new WallpaperProductToLivePreviewMapper_Factory(getWallpaperPriceFormattedUseCaseProvider, getWallpaperHelpTextByTypeUseCaseProvider, isMusicWallpaperUseCaseProvider);
  }

  /**
   * The argument order must match the mapper's constructor. All three types differ, so a
   * reordering is caught at compile time instead of silently swapping values.
   */
  public static WallpaperProductToLivePreviewMapper newInstance(
      GetWallpaperPriceFormattedUseCase getWallpaperPriceFormattedUseCase,
      GetWallpaperHelpTextByTypeUseCase getWallpaperHelpTextByTypeUseCase,
      IsMusicWallpaperUseCase isMusicWallpaperUseCase) {
    return new WallpaperProductToLivePreviewMapper(getWallpaperPriceFormattedUseCase, getWallpaperHelpTextByTypeUseCase, isMusicWallpaperUseCase);
  }
}
