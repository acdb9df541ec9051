/*
 * Produces RequestAddToPlayListUseCase for Dagger from GetPlayListElementsUseCase and from
 * IsTestModeUseCase, which lives outside the playlist package. get() resolves both providers,
 * test-mode check first, and passes them to newInstance(), the only place the use case is
 * constructed.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.usecases.IsTestModeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestAddToPlayListUseCase_Factory
    implements Factory<RequestAddToPlayListUseCase> {
  private final Provider<IsTestModeUseCase> isTestModeUseCaseProvider;

  private final Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider;

  public RequestAddToPlayListUseCase_Factory(
      Provider<IsTestModeUseCase> isTestModeUseCaseProvider,
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider) {
    this.isTestModeUseCaseProvider = isTestModeUseCaseProvider;
    this.getPlayListElementsUseCaseProvider = getPlayListElementsUseCaseProvider;
  }

  @Override
  public RequestAddToPlayListUseCase get() {
    // Each call resolves both providers again, so this factory never shares a use case instance
    // between get() calls.
    return newInstance(isTestModeUseCaseProvider.get(), getPlayListElementsUseCaseProvider.get());
  }

  public static RequestAddToPlayListUseCase_Factory create(
      Provider<IsTestModeUseCase> isTestModeUseCaseProvider,
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider) {
    return new RequestAddToPlayListUseCase_Factory(isTestModeUseCaseProvider, getPlayListElementsUseCaseProvider);
  }

  /**
   * Argument order follows the constructor: test-mode check, then element listing.
   */
  public static RequestAddToPlayListUseCase newInstance(IsTestModeUseCase isTestModeUseCase,
      GetPlayListElementsUseCase getPlayListElementsUseCase) {
    return new RequestAddToPlayListUseCase(isTestModeUseCase, getPlayListElementsUseCase);
  }
}
