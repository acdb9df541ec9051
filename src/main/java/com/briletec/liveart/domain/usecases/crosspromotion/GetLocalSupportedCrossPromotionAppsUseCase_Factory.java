/*
 * Builds GetLocalSupportedCrossPromotionAppsUseCase objects for Dagger from an AppRepository
 * provider. get() resolves the provider on each call, and newInstance wraps the result in a new
 * use case, so the factory keeps no use case of its own.
 */
package com.briletec.liveart.domain.usecases.crosspromotion;

import com.briletec.liveart.domain.repositories.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalSupportedCrossPromotionAppsUseCase_Factory implements Factory<GetLocalSupportedCrossPromotionAppsUseCase> {
  private final Provider<AppRepository> appsRepositoryProvider;

  public GetLocalSupportedCrossPromotionAppsUseCase_Factory(
      Provider<AppRepository> appsRepositoryProvider) {
    this.appsRepositoryProvider = appsRepositoryProvider;
  }

  @Override
  public GetLocalSupportedCrossPromotionAppsUseCase get() {
    return newInstance(appsRepositoryProvider.get());
  }

  public static GetLocalSupportedCrossPromotionAppsUseCase_Factory create(
      Provider<AppRepository> appsRepositoryProvider) {
    return new GetLocalSupportedCrossPromotionAppsUseCase_Factory(appsRepositoryProvider);
  }

  /**
   * Being static, this lets code that already holds an AppRepository build the use case without
   * any provider.
   */
  public static GetLocalSupportedCrossPromotionAppsUseCase newInstance(
      AppRepository appsRepository) {
    return new GetLocalSupportedCrossPromotionAppsUseCase(appsRepository);
  }
}
