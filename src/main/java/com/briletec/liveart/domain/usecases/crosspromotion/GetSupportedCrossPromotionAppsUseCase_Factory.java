/*
 * Builds GetSupportedCrossPromotionAppsUseCase objects for Dagger by combining two other use
 * cases, the local and the remote lookups of supported cross-promotion apps, each taken from its
 * own provider. The constructor and create only store the providers. get() resolves both and
 * passes them to newInstance, which calls the use case constructor. newInstance can also be called
 * directly when both lookups are already at hand.
 */
package com.briletec.liveart.domain.usecases.crosspromotion;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSupportedCrossPromotionAppsUseCase_Factory implements Factory<GetSupportedCrossPromotionAppsUseCase> {
  /**
   * The local lookup comes first in every signature here. Swapping it with the remote one fails to
   * compile, because the two provider types differ.
   */
  private final Provider<GetLocalSupportedCrossPromotionAppsUseCase> getLocalSupportedCrossPromotionAppsUseCaseProvider;

  private final Provider<GetRemoteSupportedCrossPromotionAppsUseCase> getRemoteSupportedCrossPromotionAppsUseCaseProvider;

  public GetSupportedCrossPromotionAppsUseCase_Factory(
      Provider<GetLocalSupportedCrossPromotionAppsUseCase> getLocalSupportedCrossPromotionAppsUseCaseProvider,
      Provider<GetRemoteSupportedCrossPromotionAppsUseCase> getRemoteSupportedCrossPromotionAppsUseCaseProvider) {
    this.getLocalSupportedCrossPromotionAppsUseCaseProvider = getLocalSupportedCrossPromotionAppsUseCaseProvider;
    this.getRemoteSupportedCrossPromotionAppsUseCaseProvider = getRemoteSupportedCrossPromotionAppsUseCaseProvider;
  }

  @Override
  public GetSupportedCrossPromotionAppsUseCase get() {
    // Arguments are evaluated left to right, so the local provider is asked before the remote one.
    // If the local one throws, the remote one is never called and no use case is built.
    return newInstance(getLocalSupportedCrossPromotionAppsUseCaseProvider.get(), getRemoteSupportedCrossPromotionAppsUseCaseProvider.get());
  }

  public static GetSupportedCrossPromotionAppsUseCase_Factory create(
      Provider<GetLocalSupportedCrossPromotionAppsUseCase> getLocalSupportedCrossPromotionAppsUseCaseProvider,
      Provider<GetRemoteSupportedCrossPromotionAppsUseCase> getRemoteSupportedCrossPromotionAppsUseCaseProvider) {
    return new GetSupportedCrossPromotionAppsUseCase_Factory(getLocalSupportedCrossPromotionAppsUseCaseProvider, getRemoteSupportedCrossPromotionAppsUseCaseProvider);
  }

  public static GetSupportedCrossPromotionAppsUseCase newInstance(
      GetLocalSupportedCrossPromotionAppsUseCase getLocalSupportedCrossPromotionAppsUseCase,
      GetRemoteSupportedCrossPromotionAppsUseCase getRemoteSupportedCrossPromotionAppsUseCase) {
    return new GetSupportedCrossPromotionAppsUseCase(getLocalSupportedCrossPromotionAppsUseCase, getRemoteSupportedCrossPromotionAppsUseCase);
  }
}
