/*
 * Builds CanDisablePlayListElementsUseCase from two other playlist use cases,
 * CanPlayListEnableUseCase and FilterEnabledPlayListElementsUseCase, each obtained through a
 * provider. The providers are kept as given. Every get() resolves both, in that order, and passes
 * them to newInstance, so each call returns a separate use case.
 */
package com.briletec.liveart.domain.usecases.playlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CanDisablePlayListElementsUseCase_Factory implements Factory<CanDisablePlayListElementsUseCase> {
  private final Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider;

  private final Provider<FilterEnabledPlayListElementsUseCase> filterEnabledPlayListElementsUseCaseProvider;

  /**
   * A null provider is not caught here; it fails later, in get().
   */
  public CanDisablePlayListElementsUseCase_Factory(
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<FilterEnabledPlayListElementsUseCase> filterEnabledPlayListElementsUseCaseProvider) {
    this.canPlayListEnableUseCaseProvider = canPlayListEnableUseCaseProvider;
    this.filterEnabledPlayListElementsUseCaseProvider = filterEnabledPlayListElementsUseCaseProvider;
  }

  @Override
  public CanDisablePlayListElementsUseCase get() {
    return newInstance(canPlayListEnableUseCaseProvider.get(), filterEnabledPlayListElementsUseCaseProvider.get());
  }

  public static CanDisablePlayListElementsUseCase_Factory create(
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<FilterEnabledPlayListElementsUseCase> filterEnabledPlayListElementsUseCaseProvider) {
    return new CanDisablePlayListElementsUseCase_Factory(canPlayListEnableUseCaseProvider, filterEnabledPlayListElementsUseCaseProvider);
  }

  /**
   * Skips the providers, for callers that already hold both collaborators. The order cpleuc then
   * fepleuc matches the use case constructor.
   */
  public static CanDisablePlayListElementsUseCase newInstance(CanPlayListEnableUseCase cpleuc,
      FilterEnabledPlayListElementsUseCase fepleuc) {
    return new CanDisablePlayListElementsUseCase(cpleuc, fepleuc);
  }
}
