/*
 * Produces GetPlayListTotalUseCase for Dagger from three playlist use cases: element listing,
 * playlist info and the disable-elements check. Factories in this package also produce two of
 * them, GetPlayListElementsUseCase and GetPlayListInfoUseCase. Resolving this one can therefore
 * pull in their repository and applied-link dependencies too.
 */
package com.briletec.liveart.domain.usecases.playlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPlayListTotalUseCase_Factory
    implements Factory<GetPlayListTotalUseCase> {
  private final Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider;

  private final Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider;

  private final Provider<CanDisablePlayListElementsUseCase> canDisablePlayListElementsUseCaseProvider;

  public GetPlayListTotalUseCase_Factory(
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<CanDisablePlayListElementsUseCase> canDisablePlayListElementsUseCaseProvider) {
    this.getPlayListElementsUseCaseProvider = getPlayListElementsUseCaseProvider;
    this.getPlayListInfoUseCaseProvider = getPlayListInfoUseCaseProvider;
    this.canDisablePlayListElementsUseCaseProvider = canDisablePlayListElementsUseCaseProvider;
  }

  @Override
  public GetPlayListTotalUseCase get() {
    // Each provider is asked exactly once, in this order: elements, then info, then the disable
    // check. Only then does the single constructor call in newInstance() run.
    return newInstance(getPlayListElementsUseCaseProvider.get(), getPlayListInfoUseCaseProvider.get(), canDisablePlayListElementsUseCaseProvider.get());
  }

  /**
   * Returns a new factory each time; it keeps the three providers for later get() calls rather
   * than resolving them here.
   */
  public static GetPlayListTotalUseCase_Factory create(
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<CanDisablePlayListElementsUseCase> canDisablePlayListElementsUseCaseProvider) {
    return new GetPlayListTotalUseCase_Factory(getPlayListElementsUseCaseProvider, getPlayListInfoUseCaseProvider, canDisablePlayListElementsUseCaseProvider);
  }

  public static GetPlayListTotalUseCase newInstance(
      GetPlayListElementsUseCase getPlayListElementsUseCase,
      GetPlayListInfoUseCase getPlayListInfoUseCase,
      CanDisablePlayListElementsUseCase canDisablePlayListElementsUseCase) {
    return new GetPlayListTotalUseCase(getPlayListElementsUseCase, getPlayListInfoUseCase, canDisablePlayListElementsUseCase);
  }
}
