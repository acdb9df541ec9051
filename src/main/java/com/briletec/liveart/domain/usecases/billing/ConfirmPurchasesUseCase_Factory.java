/*
 * Supplies ConfirmPurchasesUseCase objects to Dagger from a single ConfirmPurchaseUseCase
 * provider. get resolves that provider, and newInstance calls the constructor.
 */
package com.briletec.liveart.domain.usecases.billing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmPurchasesUseCase_Factory implements Factory<ConfirmPurchasesUseCase> {
  private final Provider<ConfirmPurchaseUseCase> confirmPurchaseUseCaseProvider;

  public ConfirmPurchasesUseCase_Factory(
      Provider<ConfirmPurchaseUseCase> confirmPurchaseUseCaseProvider) {
    this.confirmPurchaseUseCaseProvider = confirmPurchaseUseCaseProvider;
  }

  @Override
  public ConfirmPurchasesUseCase get() {
    // Resolved per call, so a new ConfirmPurchasesUseCase is returned each time.
    return newInstance(confirmPurchaseUseCaseProvider.get());
  }

  public static ConfirmPurchasesUseCase_Factory create(
      Provider<ConfirmPurchaseUseCase> confirmPurchaseUseCaseProvider) {
    return new ConfirmPurchasesUseCase_Factory(confirmPurchaseUseCaseProvider);
  }

  public static ConfirmPurchasesUseCase newInstance(
      ConfirmPurchaseUseCase confirmPurchaseUseCase) {
    return new ConfirmPurchasesUseCase(confirmPurchaseUseCase);
  }
}
