/*
 * Supplies DeletePlayListElementUseCase, which combines four dependencies: the
 * applied-wallpaper-link use case, JumpToNextPlayListElementUseCase, CanPlayListEnableUseCase and
 * the playlist repository. The four providers are fixed at construction. get() resolves them in
 * that order and forwards the results through newInstance, so each request yields a new use case.
 * Dagger's Factory extends Provider, so CanPlayListEnableUseCase_Factory.create() can fill the
 * CanPlayListEnableUseCase slot directly.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeletePlayListElementUseCase_Factory implements Factory<DeletePlayListElementUseCase> {
  private final Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider;

  private final Provider<JumpToNextPlayListElementUseCase> jumpToNextPlayListElementUseCaseProvider;

  private final Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider;

  private final Provider<PlayListRepository> playListRepositoryProvider;

  public DeletePlayListElementUseCase_Factory(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<JumpToNextPlayListElementUseCase> jumpToNextPlayListElementUseCaseProvider,
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    this.getAppliedWallpaperLinkUseCaseProvider = getAppliedWallpaperLinkUseCaseProvider;
    this.jumpToNextPlayListElementUseCaseProvider = jumpToNextPlayListElementUseCaseProvider;
    this.canPlayListEnableUseCaseProvider = canPlayListEnableUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
  }

  @Override
  public DeletePlayListElementUseCase get() {
    // Every call resolves all four providers again. A provider that throws stops construction
    // before the providers after it are consulted.
    return newInstance(getAppliedWallpaperLinkUseCaseProvider.get(), jumpToNextPlayListElementUseCaseProvider.get(), canPlayListEnableUseCaseProvider.get(), playListRepositoryProvider.get());
  }

  public static DeletePlayListElementUseCase_Factory create(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<JumpToNextPlayListElementUseCase> jumpToNextPlayListElementUseCaseProvider,
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    // Returns a new factory each call, unlike the dependency-free factories, whose create() reuses
    // one instance.
    return new DeletePlayListElementUseCase_Factory(getAppliedWallpaperLinkUseCaseProvider, jumpToNextPlayListElementUseCaseProvider, canPlayListEnableUseCaseProvider, playListRepositoryProvider);
  }

  /**
   * Constructor order is gawluc, jtnpleuc, cpleuc, repository. Keep get() aligned with it whenever
   * the use case constructor changes.
   */
  public static DeletePlayListElementUseCase newInstance(GetAppliedWallpaperLinkUseCase gawluc,
      JumpToNextPlayListElementUseCase jtnpleuc, CanPlayListEnableUseCase cpleuc,
      PlayListRepository repository) {
    return new DeletePlayListElementUseCase(gawluc, jtnpleuc, cpleuc, repository);
  }
}
