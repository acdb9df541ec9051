/*
 * Builds UpdateLocalPurchaseConfirmationUseCase objects for Dagger from a provider of
 * GetLocalPurchasesUseCase and one of BillingRepository. The constructor and create only store the
 * two providers. get() resolves them and passes the results to newInstance, the one place here
 * that calls the use case constructor.
 */
package com.briletec.liveart.domain.usecases.billing;

import com.briletec.liveart.domain.repositories.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateLocalPurchaseConfirmationUseCase_Factory implements Factory<UpdateLocalPurchaseConfirmationUseCase> {
  private final Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public UpdateLocalPurchaseConfirmationUseCase_Factory(
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.getLocalPurchasesUseCaseProvider = getLocalPurchasesUseCaseProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public UpdateLocalPurchaseConfirmationUseCase get() {
    // Two get() calls give two use case objects. Whether they share one GetLocalPurchasesUseCase
    // or one repository depends only on what the providers return.
    return newInstance(getLocalPurchasesUseCaseProvider.get(), billingRepositoryProvider.get());
  }

  public static UpdateLocalPurchaseConfirmationUseCase_Factory create(
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new UpdateLocalPurchaseConfirmationUseCase_Factory(getLocalPurchasesUseCaseProvider, billingRepositoryProvider);
  }

  public static UpdateLocalPurchaseConfirmationUseCase newInstance(
      GetLocalPurchasesUseCase getLocalPurchasesUseCase, BillingRepository billingRepository) {
    return new UpdateLocalPurchaseConfirmationUseCase(getLocalPurchasesUseCase, billingRepository);
  }
}
