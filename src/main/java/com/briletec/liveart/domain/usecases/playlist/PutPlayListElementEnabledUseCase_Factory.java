/*
 * Produces PutPlayListElementEnabledUseCase for Dagger from six dependencies: element listing, the
 * applied-wallpaper link lookup, the enable and disable playlist use cases, PlayListRepository and
 * JumpToNextPlayListElementUseCase. That last input's own factory needs six more dependencies, so
 * a single get() here can bring a deep chain of objects into being. The constructor stores
 * providers only; get() resolves each once and hands all six to newInstance().
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutPlayListElementEnabledUseCase_Factory
    implements Factory<PutPlayListElementEnabledUseCase> {
  private final Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider;

  /**
   * Typed as GetAppliedWallpaperLinkUseCase even though the name says Ref; the name and the type
   * refer to the same dependency throughout this class.
   */
  private final Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperRefUseCaseProvider;

  private final Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider;

  private final Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider;

  private final Provider<PlayListRepository> playListRepositoryProvider;

  /**
   * Provider of a whole use case rather than a repository, so resolving it runs that use case's
   * own construction.
   */
  private final Provider<JumpToNextPlayListElementUseCase> jumpToNextPlayListElementUseCaseProvider;

  public PutPlayListElementEnabledUseCase_Factory(
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperRefUseCaseProvider,
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider,
      Provider<JumpToNextPlayListElementUseCase> jumpToNextPlayListElementUseCaseProvider) {
    this.getPlayListElementsUseCaseProvider = getPlayListElementsUseCaseProvider;
    this.getAppliedWallpaperRefUseCaseProvider = getAppliedWallpaperRefUseCaseProvider;
    this.canPlayListEnableUseCaseProvider = canPlayListEnableUseCaseProvider;
    this.disablePlayListUseCaseProvider = disablePlayListUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
    this.jumpToNextPlayListElementUseCaseProvider = jumpToNextPlayListElementUseCaseProvider;
  }

  @Override
  public PutPlayListElementEnabledUseCase get() {
    // Providers are resolved left to right in field order, so the jump use case, whose own
    // construction needs six inputs, is built last.
    return newInstance(getPlayListElementsUseCaseProvider.get(), getAppliedWallpaperRefUseCaseProvider.get(), canPlayListEnableUseCaseProvider.get(), disablePlayListUseCaseProvider.get(), playListRepositoryProvider.get(), jumpToNextPlayListElementUseCaseProvider.get());
  }

  /**
   * Returns a new factory per call, holding the six given providers.
   */
  public static PutPlayListElementEnabledUseCase_Factory create(
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperRefUseCaseProvider,
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider,
      Provider<JumpToNextPlayListElementUseCase> jumpToNextPlayListElementUseCaseProvider) {
    return new PutPlayListElementEnabledUseCase_Factory(getPlayListElementsUseCaseProvider, getAppliedWallpaperRefUseCaseProvider, canPlayListEnableUseCaseProvider, disablePlayListUseCaseProvider, playListRepositoryProvider, jumpToNextPlayListElementUseCaseProvider);
  }

  /**
   * Parameter order mirrors the use case constructor, with the jump use case last.
   */
  public static PutPlayListElementEnabledUseCase newInstance(
      GetPlayListElementsUseCase getPlayListElementsUseCase,
      GetAppliedWallpaperLinkUseCase getAppliedWallpaperRefUseCase,
      CanPlayListEnableUseCase canPlayListEnableUseCase,
      DisablePlayListUseCase disablePlayListUseCase, PlayListRepository playListRepository,
      JumpToNextPlayListElementUseCase jumpToNextPlayListElementUseCase) {
    return new PutPlayListElementEnabledUseCase(getPlayListElementsUseCase, getAppliedWallpaperRefUseCase, canPlayListEnableUseCase, disablePlayListUseCase, playListRepository, jumpToNextPlayListElementUseCase);
  }
}
