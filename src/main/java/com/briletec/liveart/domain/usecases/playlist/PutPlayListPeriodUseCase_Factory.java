/*
 * Produces PutPlayListPeriodUseCase for Dagger with PlayListRepository as its only dependency;
 * get() resolves the stored provider afresh each time and passes the repository to newInstance().
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutPlayListPeriodUseCase_Factory
    implements Factory<PutPlayListPeriodUseCase> {
  private final Provider<PlayListRepository> playListRepositoryProvider;

  public PutPlayListPeriodUseCase_Factory(
      Provider<PlayListRepository> playListRepositoryProvider) {
    this.playListRepositoryProvider = playListRepositoryProvider;
  }

  @Override
  public PutPlayListPeriodUseCase get() {
    return newInstance(playListRepositoryProvider.get());
  }

  /**
   * Creates a new factory per call.
   */
  public static PutPlayListPeriodUseCase_Factory create(
      Provider<PlayListRepository> playListRepositoryProvider) {
    return new PutPlayListPeriodUseCase_Factory(playListRepositoryProvider);
  }

  /**
   * Used directly when a repository is already available, skipping the provider.
   */
  public static PutPlayListPeriodUseCase newInstance(PlayListRepository playListRepository) {
    return new PutPlayListPeriodUseCase(playListRepository);
  }
}
