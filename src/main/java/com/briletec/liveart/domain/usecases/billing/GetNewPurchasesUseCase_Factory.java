/*
 * Builds GetNewPurchasesUseCase objects for Dagger from providers of GetLocalPurchasesUseCase,
 * SendAnalyticsEventUseCase and BillingRepository. The three providers are kept as given and
 * resolved only in get, which passes their results to newInstance in constructor order.
 * ConfirmNewPurchasesAndGetAllUseCase_Factory asks for this use case through a provider of its
 * own.
 */
package com.briletec.liveart.domain.usecases.billing;

import com.briletec.liveart.domain.repositories.BillingRepository;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewPurchasesUseCase_Factory implements Factory<GetNewPurchasesUseCase> {
  /**
   * GetPurchasesUseCase_Factory and ConfirmNewPurchasesAndGetAllUseCase_Factory also take a
   * provider for this same use case type.
   */
  private final Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider;

  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public GetNewPurchasesUseCase_Factory(
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.getLocalPurchasesUseCaseProvider = getLocalPurchasesUseCaseProvider;
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public GetNewPurchasesUseCase get() {
    // Resolution runs left to right: the local purchases use case, then analytics, then the
    // repository. If an earlier provider throws, the later ones are never called.
    return newInstance(getLocalPurchasesUseCaseProvider.get(), sendAnalyticsEventUseCaseProvider.get(), billingRepositoryProvider.get());
  }

  public static GetNewPurchasesUseCase_Factory create(
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new GetNewPurchasesUseCase_Factory(getLocalPurchasesUseCaseProvider, sendAnalyticsEventUseCaseProvider, billingRepositoryProvider);
  }

  public static GetNewPurchasesUseCase newInstance(
      GetLocalPurchasesUseCase getLocalPurchasesUseCase,
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase, BillingRepository billingRepository) {
    return new GetNewPurchasesUseCase(getLocalPurchasesUseCase, sendAnalyticsEventUseCase, billingRepository);
  }
}
