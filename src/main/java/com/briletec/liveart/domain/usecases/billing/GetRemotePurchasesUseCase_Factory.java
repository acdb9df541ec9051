/*
 * Builds GetRemotePurchasesUseCase objects for Dagger from providers of ConfirmPurchasesUseCase,
 * BillingRepository and PurchaseModelToTokenMapper. It stores the three providers and resolves
 * them only when get runs. get then passes the results to newInstance, which calls the constructor
 * with them in that order. GetPurchasesUseCase_Factory takes this use case through a provider of
 * its own.
 */
package com.briletec.liveart.domain.usecases.billing;

import com.briletec.liveart.domain.mappers.PurchaseModelToTokenMapper;
import com.briletec.liveart.domain.repositories.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRemotePurchasesUseCase_Factory implements Factory<GetRemotePurchasesUseCase> {
  private final Provider<ConfirmPurchasesUseCase> confirmPurchasesUseCaseProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  /**
   * Holds the provider for PurchaseModelToTokenMapper, whose result is passed on as the
   * purchaseMapper argument.
   */
  private final Provider<PurchaseModelToTokenMapper> purchaseMapperProvider;

  public GetRemotePurchasesUseCase_Factory(
      Provider<ConfirmPurchasesUseCase> confirmPurchasesUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PurchaseModelToTokenMapper> purchaseMapperProvider) {
    this.confirmPurchasesUseCaseProvider = confirmPurchasesUseCaseProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.purchaseMapperProvider = purchaseMapperProvider;
  }

  @Override
  public GetRemotePurchasesUseCase get() {
    // Each call resolves all three providers left to right, so the confirm use case and everything
    // it depends on is obtained before the repository and the mapper.
    return newInstance(confirmPurchasesUseCaseProvider.get(), billingRepositoryProvider.get(), purchaseMapperProvider.get());
  }

  public static GetRemotePurchasesUseCase_Factory create(
      Provider<ConfirmPurchasesUseCase> confirmPurchasesUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<PurchaseModelToTokenMapper> purchaseMapperProvider) {
    return new GetRemotePurchasesUseCase_Factory(confirmPurchasesUseCaseProvider, billingRepositoryProvider, purchaseMapperProvider);
  }

  public static GetRemotePurchasesUseCase newInstance(
      ConfirmPurchasesUseCase confirmPurchasesUseCase, BillingRepository billingRepository,
      PurchaseModelToTokenMapper purchaseMapper) {
    return new GetRemotePurchasesUseCase(confirmPurchasesUseCase, billingRepository, purchaseMapper);
  }
}
