/*
 * Produces GetTimeRemainToChangeActivePlayListItemUseCase for Dagger, with a TimeRepository as its
 * only dependency. The repository provider is stored once and resolved on every get(), so each
 * returned use case receives its repository at creation time.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.TimeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTimeRemainToChangeActivePlayListItemUseCase_Factory
    implements Factory<GetTimeRemainToChangeActivePlayListItemUseCase> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  public GetTimeRemainToChangeActivePlayListItemUseCase_Factory(
      Provider<TimeRepository> timeRepositoryProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public GetTimeRemainToChangeActivePlayListItemUseCase get() {
    // No caching here: two get() calls build two separate use cases.
    return newInstance(timeRepositoryProvider.get());
  }

  public static GetTimeRemainToChangeActivePlayListItemUseCase_Factory create(
      Provider<TimeRepository> timeRepositoryProvider) {
    return new GetTimeRemainToChangeActivePlayListItemUseCase_Factory(timeRepositoryProvider);
  }

  /**
   * Bypasses providers when a TimeRepository is already at hand.
   */
  public static GetTimeRemainToChangeActivePlayListItemUseCase newInstance(
      TimeRepository timeRepository) {
    return new GetTimeRemainToChangeActivePlayListItemUseCase(timeRepository);
  }
}
