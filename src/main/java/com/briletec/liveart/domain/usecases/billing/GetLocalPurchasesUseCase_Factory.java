/*
 * Supplies GetLocalPurchasesUseCase objects to Dagger, each built from the BillingRepository that
 * the stored provider returns. It is the use case that the new-purchases, confirm-and-get-all and
 * combined-purchases factories in this package take a provider for.
 */
package com.briletec.liveart.domain.usecases.billing;

import com.briletec.liveart.domain.repositories.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalPurchasesUseCase_Factory implements Factory<GetLocalPurchasesUseCase> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  public GetLocalPurchasesUseCase_Factory(
      Provider<BillingRepository> billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public GetLocalPurchasesUseCase get() {
    // The repository is looked up each time get runs, never when the factory is constructed.
    return newInstance(billingRepositoryProvider.get());
  }

  public static GetLocalPurchasesUseCase_Factory create(
      Provider<BillingRepository> billingRepositoryProvider) {
    return new GetLocalPurchasesUseCase_Factory(billingRepositoryProvider);
  }

  public static GetLocalPurchasesUseCase newInstance(BillingRepository billingRepository) {
    return new GetLocalPurchasesUseCase(billingRepository);
  }
}
