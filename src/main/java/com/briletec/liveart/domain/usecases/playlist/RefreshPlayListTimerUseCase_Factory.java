/*
 * Produces RefreshPlayListTimerUseCase for Dagger. Its single dependency, PlayListRepository, is
 * kept as a provider and resolved on every get(), giving a new use case per call.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshPlayListTimerUseCase_Factory
    implements Factory<RefreshPlayListTimerUseCase> {
  private final Provider<PlayListRepository> playListRepositoryProvider;

  public RefreshPlayListTimerUseCase_Factory(
      Provider<PlayListRepository> playListRepositoryProvider) {
    this.playListRepositoryProvider = playListRepositoryProvider;
  }

  @Override
  public RefreshPlayListTimerUseCase get() {
    return newInstance(playListRepositoryProvider.get());
  }

  /**
   * Static entry point returning a fresh factory around the given provider.
   */
  public static RefreshPlayListTimerUseCase_Factory create(
      Provider<PlayListRepository> playListRepositoryProvider) {
    return new RefreshPlayListTimerUseCase_Factory(playListRepositoryProvider);
  }

  /**
   * Construction path for callers already holding the repository.
   */
  public static RefreshPlayListTimerUseCase newInstance(PlayListRepository playListRepository) {
    return new RefreshPlayListTimerUseCase(playListRepository);
  }
}
