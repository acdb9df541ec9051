/*
 * Builds UpdatePurchasesUseCase objects for Dagger with a single dependency,
 * GetRemotePurchasesUseCase. That dependency is taken from the stored provider each time get()
 * runs and passed through newInstance to the constructor.
 */
package com.briletec.liveart.domain.usecases.billing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePurchasesUseCase_Factory implements Factory<UpdatePurchasesUseCase> {
  private final Provider<GetRemotePurchasesUseCase> getRemotePurchasesUseCaseProvider;

  public UpdatePurchasesUseCase_Factory(
      Provider<GetRemotePurchasesUseCase> getRemotePurchasesUseCaseProvider) {
    // There is no null check. A null provider fails with a NullPointerException only when get() is
    // called.
    this.getRemotePurchasesUseCaseProvider = getRemotePurchasesUseCaseProvider;
  }

  @Override
  public UpdatePurchasesUseCase get() {
    return newInstance(getRemotePurchasesUseCaseProvider.get());
  }

  public static UpdatePurchasesUseCase_Factory create(
      Provider<GetRemotePurchasesUseCase> getRemotePurchasesUseCaseProvider) {
    return new UpdatePurchasesUseCase_Factory(getRemotePurchasesUseCaseProvider);
  }

  public static UpdatePurchasesUseCase newInstance(
      GetRemotePurchasesUseCase getRemotePurchasesUseCase) {
    return new UpdatePurchasesUseCase(getRemotePurchasesUseCase);
  }
}
