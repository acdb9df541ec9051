/*
 * Supplies GetProductsUseCase objects to Dagger from a single BillingRepository provider. get
 * resolves the provider on each call, and newInstance does the construction and can also be called
 * with a repository obtained elsewhere.
 */
package com.briletec.liveart.domain.usecases.billing;

import com.briletec.liveart.domain.repositories.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductsUseCase_Factory implements Factory<GetProductsUseCase> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  public GetProductsUseCase_Factory(Provider<BillingRepository> billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public GetProductsUseCase get() {
    // No instance is cached, so every call returns a new use case.
    return newInstance(billingRepositoryProvider.get());
  }

  public static GetProductsUseCase_Factory create(
      Provider<BillingRepository> billingRepositoryProvider) {
    return new GetProductsUseCase_Factory(billingRepositoryProvider);
  }

  public static GetProductsUseCase newInstance(BillingRepository billingRepository) {
    return new GetProductsUseCase(billingRepository);
  }
}
