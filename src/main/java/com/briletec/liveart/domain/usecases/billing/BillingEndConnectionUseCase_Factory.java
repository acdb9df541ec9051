/*
 * Supplies BillingEndConnectionUseCase objects to Dagger, wiring each one to the BillingRepository
 * that the stored provider returns when get runs. create and newInstance are static entry points
 * for building the factory or the use case directly.
 */
package com.briletec.liveart.domain.usecases.billing;

import com.briletec.liveart.domain.repositories.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingEndConnectionUseCase_Factory implements Factory<BillingEndConnectionUseCase> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  public BillingEndConnectionUseCase_Factory(
      Provider<BillingRepository> billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public BillingEndConnectionUseCase get() {
    // Each call builds a separate use case object; the factory itself keeps no instance.
    return newInstance(billingRepositoryProvider.get());
  }

  public static BillingEndConnectionUseCase_Factory create(
      Provider<BillingRepository> billingRepositoryProvider) {
    return new BillingEndConnectionUseCase_Factory(billingRepositoryProvider);
  }

  public static BillingEndConnectionUseCase newInstance(BillingRepository billingRepository) {
    return new BillingEndConnectionUseCase(billingRepository);
  }
}
