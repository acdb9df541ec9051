/*
 * Builds WallpaperProductToPreviewViewModelMapper objects from six collaborators: the
 * music-wallpaper check, help text by type, touchability in preview, music title lookup, analytics
 * event sending, and a ViewModelLoadStateUpdater. That makes it the mapper with the most
 * dependencies among these factories. Construction only stores providers, and every dependency is
 * resolved when get() runs. When viewModelLoadStateUpdaterProvider is backed by
 * ViewModelLoadStateUpdater_Factory, one get() here also resolves that updater's two use cases.
 */
package com.briletec.liveart.presentation.mappers;

import com.briletec.liveart.domain.usecases.GetMusicTitleUseCase;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.previews.IsWallpaperTouchableInPreviewUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperHelpTextByTypeUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.IsMusicWallpaperUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpaperProductToPreviewViewModelMapper_Factory implements Factory<WallpaperProductToPreviewViewModelMapper> {
  private final Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider;

  private final Provider<GetWallpaperHelpTextByTypeUseCase> getWallpaperHelpTextByTypeUseCaseProvider;

  private final Provider<IsWallpaperTouchableInPreviewUseCase> isWallpaperTouchableInPreviewUseCaseProvider;

  private final Provider<GetMusicTitleUseCase> getMusicTitleUseCaseProvider;

  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  /**
   * The other five fields supply domain use cases, but this one supplies a type from the mappers
   * package, so this mapper depends on another presentation-layer object.
   */
  private final Provider<ViewModelLoadStateUpdater> viewModelLoadStateUpdaterProvider;

  public WallpaperProductToPreviewViewModelMapper_Factory(
      Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider,
      Provider<GetWallpaperHelpTextByTypeUseCase> getWallpaperHelpTextByTypeUseCaseProvider,
      Provider<IsWallpaperTouchableInPreviewUseCase> isWallpaperTouchableInPreviewUseCaseProvider,
      Provider<GetMusicTitleUseCase> getMusicTitleUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<ViewModelLoadStateUpdater> viewModelLoadStateUpdaterProvider) {
    this.isMusicWallpaperUseCaseProvider = isMusicWallpaperUseCaseProvider;
    this.getWallpaperHelpTextByTypeUseCaseProvider = getWallpaperHelpTextByTypeUseCaseProvider;
    this.isWallpaperTouchableInPreviewUseCaseProvider = isWallpaperTouchableInPreviewUseCaseProvider;
    this.getMusicTitleUseCaseProvider = getMusicTitleUseCaseProvider;
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.viewModelLoadStateUpdaterProvider = viewModelLoadStateUpdaterProvider;
  }

  @Override
  public WallpaperProductToPreviewViewModelMapper get() {
    // Each of the six providers is queried once per call, in field-declaration order, and the
    // results go straight to newInstance. Nothing is cached, so repeated get() calls return
    // separate mapper objects.
    return newInstance(isMusicWallpaperUseCaseProvider.get(), getWallpaperHelpTextByTypeUseCaseProvider.get(), isWallpaperTouchableInPreviewUseCaseProvider.get(), getMusicTitleUseCaseProvider.get(), sendAnalyticsEventUseCaseProvider.get(), viewModelLoadStateUpdaterProvider.get());
  }

  public static WallpaperProductToPreviewViewModelMapper_Factory create(
      Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider,
      Provider<GetWallpaperHelpTextByTypeUseCase> getWallpaperHelpTextByTypeUseCaseProvider,
      Provider<IsWallpaperTouchableInPreviewUseCase> isWallpaperTouchableInPreviewUseCaseProvider,
      Provider<GetMusicTitleUseCase> getMusicTitleUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<ViewModelLoadStateUpdater> viewModelLoadStateUpdaterProvider) {
    // Stores the six providers unchanged. Like the constructor, it queries none of them.
    return new WallpaperProductToPreviewViewModelMapper_Factory(isMusicWallpaperUseCaseProvider, getWallpaperHelpTextByTypeUseCaseProvider, isWallpaperTouchableInPreviewUseCaseProvider, getMusicTitleUseCaseProvider, sendAnalyticsEventUseCaseProvider, viewModelLoadStateUpdaterProvider);
  }

  /**
   * The argument order must match the mapper's constructor. All six parameter types are distinct,
   * so swapping two of them fails to compile rather than wiring the wrong collaborator.
   */
  public static WallpaperProductToPreviewViewModelMapper newInstance(
      IsMusicWallpaperUseCase isMusicWallpaperUseCase,
      GetWallpaperHelpTextByTypeUseCase getWallpaperHelpTextByTypeUseCase,
      IsWallpaperTouchableInPreviewUseCase isWallpaperTouchableInPreviewUseCase,
      GetMusicTitleUseCase getMusicTitleUseCase, SendAnalyticsEventUseCase sendAnalyticsEventUseCase,
      ViewModelLoadStateUpdater viewModelLoadStateUpdater) {
    return new WallpaperProductToPreviewViewModelMapper(isMusicWallpaperUseCase, getWallpaperHelpTextByTypeUseCase, isWallpaperTouchableInPreviewUseCase, getMusicTitleUseCase, sendAnalyticsEventUseCase, viewModelLoadStateUpdater);
  }
}
