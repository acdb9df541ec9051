/*
 * Produces GetPlayListInfoUseCase for Dagger, wiring it to GetAppliedWallpaperLinkUseCase from the
 * apply package and to PlayListRepository. get() asks each provider for a value, applied-link use
 * case first, and forwards both to newInstance(), which builds the object.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPlayListInfoUseCase_Factory
    implements Factory<GetPlayListInfoUseCase> {
  private final Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider;

  private final Provider<PlayListRepository> playListRepositoryProvider;

  public GetPlayListInfoUseCase_Factory(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    this.getAppliedWallpaperLinkUseCaseProvider = getAppliedWallpaperLinkUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
  }

  @Override
  public GetPlayListInfoUseCase get() {
    // Providers are resolved at call time, so each returned use case holds whatever instances the
    // providers give at that moment.
    return newInstance(getAppliedWallpaperLinkUseCaseProvider.get(), playListRepositoryProvider.get());
  }

  public static GetPlayListInfoUseCase_Factory create(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    return new GetPlayListInfoUseCase_Factory(getAppliedWallpaperLinkUseCaseProvider, playListRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already have both dependencies in hand.
   */
  public static GetPlayListInfoUseCase newInstance(
      GetAppliedWallpaperLinkUseCase getAppliedWallpaperLinkUseCase,
      PlayListRepository playListRepository) {
    return new GetPlayListInfoUseCase(getAppliedWallpaperLinkUseCase, playListRepository);
  }
}
