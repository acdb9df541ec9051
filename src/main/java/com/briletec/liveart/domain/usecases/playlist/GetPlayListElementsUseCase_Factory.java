/*
 * Produces GetPlayListElementsUseCase for Dagger from three dependencies:
 * CanPlayListEnableUseCase, DisablePlayListUseCase and PlayListRepository. The constructor stores
 * providers for all three, and get() resolves them together, one request each, before
 * newInstance() constructs the use case.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPlayListElementsUseCase_Factory
    implements Factory<GetPlayListElementsUseCase> {
  private final Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider;

  private final Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider;

  private final Provider<PlayListRepository> playListRepositoryProvider;

  public GetPlayListElementsUseCase_Factory(
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    this.canPlayListEnableUseCaseProvider = canPlayListEnableUseCaseProvider;
    this.disablePlayListUseCaseProvider = disablePlayListUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
  }

  @Override
  public GetPlayListElementsUseCase get() {
    // Resolves the providers in declared order (enable check, disable action, then repository), so
    // any side effects of building them happen in that sequence.
    return newInstance(canPlayListEnableUseCaseProvider.get(), disablePlayListUseCaseProvider.get(), playListRepositoryProvider.get());
  }

  /**
   * Static entry point for obtaining a factory. It creates a new factory on each call, unlike the
   * shared singleton used when a use case has no dependencies.
   */
  public static GetPlayListElementsUseCase_Factory create(
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    return new GetPlayListElementsUseCase_Factory(canPlayListEnableUseCaseProvider, disablePlayListUseCaseProvider, playListRepositoryProvider);
  }

  public static GetPlayListElementsUseCase newInstance(
      CanPlayListEnableUseCase canPlayListEnableUseCase,
      DisablePlayListUseCase disablePlayListUseCase, PlayListRepository playListRepository) {
    return new GetPlayListElementsUseCase(canPlayListEnableUseCase, disablePlayListUseCase, playListRepository);
  }
}
