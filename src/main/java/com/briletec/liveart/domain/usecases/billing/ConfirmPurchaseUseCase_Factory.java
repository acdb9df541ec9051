/*
 * Builds ConfirmPurchaseUseCase objects for Dagger by combining
 * UpdateLocalPurchaseConfirmationUseCase, SendAnalyticsEventUseCase from the parent usecases
 * package, and BillingRepository. The factory holds a provider for each and resolves all three
 * only inside get. newInstance is where the constructor is called, so its parameter list is the
 * one to change if the use case's constructor changes. ConfirmPurchasesUseCase_Factory takes this
 * use case as its only dependency.
 */
package com.briletec.liveart.domain.usecases.billing;

import com.briletec.liveart.domain.repositories.BillingRepository;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmPurchaseUseCase_Factory implements Factory<ConfirmPurchaseUseCase> {
  /**
   * Of the three dependencies, only this one's type comes from this billing package rather than
   * from an import.
   */
  private final Provider<UpdateLocalPurchaseConfirmationUseCase> updateLocalPurchaseConfirmationUseCaseProvider;

  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public ConfirmPurchaseUseCase_Factory(
      Provider<UpdateLocalPurchaseConfirmationUseCase> updateLocalPurchaseConfirmationUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.updateLocalPurchaseConfirmationUseCaseProvider = updateLocalPurchaseConfirmationUseCaseProvider;
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public ConfirmPurchaseUseCase get() {
    // All three providers are called on every get, left to right, so two results share a
    // dependency only if a provider itself returns a shared object.
    return newInstance(updateLocalPurchaseConfirmationUseCaseProvider.get(), sendAnalyticsEventUseCaseProvider.get(), billingRepositoryProvider.get());
  }

  public static ConfirmPurchaseUseCase_Factory create(
      Provider<UpdateLocalPurchaseConfirmationUseCase> updateLocalPurchaseConfirmationUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new ConfirmPurchaseUseCase_Factory(updateLocalPurchaseConfirmationUseCaseProvider, sendAnalyticsEventUseCaseProvider, billingRepositoryProvider);
  }

  public static ConfirmPurchaseUseCase newInstance(
      UpdateLocalPurchaseConfirmationUseCase updateLocalPurchaseConfirmationUseCase,
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase,
      BillingRepository billingRepository) {
    return new ConfirmPurchaseUseCase(updateLocalPurchaseConfirmationUseCase, sendAnalyticsEventUseCase, billingRepository);
  }
}
