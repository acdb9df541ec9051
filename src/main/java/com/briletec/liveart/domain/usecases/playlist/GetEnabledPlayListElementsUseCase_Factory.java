/*
 * Produces GetEnabledPlayListElementsUseCase for Dagger by combining two dependencies: a use case
 * that supplies playlist elements and one that filters the enabled ones. The factory keeps a
 * provider for each and resolves both on every get() call. It then passes them to newInstance(),
 * which alone calls the constructor.
 */
package com.briletec.liveart.domain.usecases.playlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEnabledPlayListElementsUseCase_Factory
    implements Factory<GetEnabledPlayListElementsUseCase> {
  private final Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider;

  private final Provider<FilterEnabledPlayListElementsUseCase> filterEnabledPlayListElementsUseCaseProvider;

  public GetEnabledPlayListElementsUseCase_Factory(
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<FilterEnabledPlayListElementsUseCase> filterEnabledPlayListElementsUseCaseProvider) {
    this.getPlayListElementsUseCaseProvider = getPlayListElementsUseCaseProvider;
    this.filterEnabledPlayListElementsUseCaseProvider = filterEnabledPlayListElementsUseCaseProvider;
  }

  @Override
  public GetEnabledPlayListElementsUseCase get() {
    // Java evaluates the arguments left to right, so the element source is resolved before the
    // filter; each provider is requested once per call.
    return newInstance(getPlayListElementsUseCaseProvider.get(), filterEnabledPlayListElementsUseCaseProvider.get());
  }

  public static GetEnabledPlayListElementsUseCase_Factory create(
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<FilterEnabledPlayListElementsUseCase> filterEnabledPlayListElementsUseCaseProvider) {
    return new GetEnabledPlayListElementsUseCase_Factory(getPlayListElementsUseCaseProvider, filterEnabledPlayListElementsUseCaseProvider);
  }

  /**
   * Lets code that already holds both dependencies build the use case without providers; argument
   * order mirrors the constructor.
   */
  public static GetEnabledPlayListElementsUseCase newInstance(
      GetPlayListElementsUseCase getPlayListElementsUseCase,
      FilterEnabledPlayListElementsUseCase filterEnabledPlayListElementsUseCase) {
    return new GetEnabledPlayListElementsUseCase(getPlayListElementsUseCase, filterEnabledPlayListElementsUseCase);
  }
}
