/*
 * Builds GetRemoteSupportedCrossPromotionAppsUseCase objects for Dagger. The single AppRepository
 * provider is kept until get() runs, and its value then goes through newInstance into the use case
 * constructor.
 */
package com.briletec.liveart.domain.usecases.crosspromotion;

import com.briletec.liveart.domain.repositories.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRemoteSupportedCrossPromotionAppsUseCase_Factory implements Factory<GetRemoteSupportedCrossPromotionAppsUseCase> {
  private final Provider<AppRepository> appRepositoryProvider;

  public GetRemoteSupportedCrossPromotionAppsUseCase_Factory(
      Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public GetRemoteSupportedCrossPromotionAppsUseCase get() {
    // Each call returns a new use case. The repository may still be shared between calls if the
    // provider returns the same object each time.
    return newInstance(appRepositoryProvider.get());
  }

  public static GetRemoteSupportedCrossPromotionAppsUseCase_Factory create(
      Provider<AppRepository> appRepositoryProvider) {
    return new GetRemoteSupportedCrossPromotionAppsUseCase_Factory(appRepositoryProvider);
  }

  public static GetRemoteSupportedCrossPromotionAppsUseCase newInstance(
      AppRepository appRepository) {
    return new GetRemoteSupportedCrossPromotionAppsUseCase(appRepository);
  }
}
