/*
 * Builds ViewModelLoadStateUpdater objects from a GetAvailableWallpaperActionNameUseCase and an
 * IsActionEnabledUseCase. The factory keeps a provider for each, and get() resolves both and
 * passes them to newInstance, which calls the updater's constructor.
 * WallpaperProductToPreviewViewModelMapper_Factory takes a Provider of this updater as one of its
 * inputs.
 */
package com.briletec.liveart.presentation.mappers;

import com.briletec.liveart.domain.usecases.previews.GetAvailableWallpaperActionNameUseCase;
import com.briletec.liveart.domain.usecases.previews.IsActionEnabledUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelLoadStateUpdater_Factory implements Factory<ViewModelLoadStateUpdater> {
  private final Provider<GetAvailableWallpaperActionNameUseCase> getAvailableWallpaperActionUseCaseProvider;

  private final Provider<IsActionEnabledUseCase> isActionEnabledUseCaseProvider;

  public ViewModelLoadStateUpdater_Factory(
      Provider<GetAvailableWallpaperActionNameUseCase> getAvailableWallpaperActionUseCaseProvider,
      Provider<IsActionEnabledUseCase> isActionEnabledUseCaseProvider) {
    this.getAvailableWallpaperActionUseCaseProvider = getAvailableWallpaperActionUseCaseProvider;
    this.isActionEnabledUseCaseProvider = isActionEnabledUseCaseProvider;
  }

  @Override
  public ViewModelLoadStateUpdater get() {
    // Both providers are queried on every get(), left to right. Whether updaters share use-case
    // objects depends on how those providers scope them.
    return newInstance(getAvailableWallpaperActionUseCaseProvider.get(), isActionEnabledUseCaseProvider.get());
  }

  public static ViewModelLoadStateUpdater_Factory create(
      Provider<GetAvailableWallpaperActionNameUseCase> getAvailableWallpaperActionUseCaseProvider,
      Provider<IsActionEnabledUseCase> isActionEnabledUseCaseProvider) {
    // Like the constructor, this only stores the providers and queries neither.
    return new ViewModelLoadStateUpdater_Factory(getAvailableWallpaperActionUseCaseProvider, isActionEnabledUseCaseProvider);
  }

  /**
   * Lets a caller that already holds both use cases build an updater directly. The two parameter
   * types differ, so passing them in the wrong order fails to compile.
   */
  public static ViewModelLoadStateUpdater newInstance(
      GetAvailableWallpaperActionNameUseCase getAvailableWallpaperActionUseCase,
      IsActionEnabledUseCase isActionEnabledUseCase) {
    return new ViewModelLoadStateUpdater(getAvailableWallpaperActionUseCase, isActionEnabledUseCase);
  }
}
