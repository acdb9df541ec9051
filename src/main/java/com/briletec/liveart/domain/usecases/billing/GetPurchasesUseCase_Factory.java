/*
 * Builds GetPurchasesUseCase objects for Dagger from two sibling use cases in this package,
 * GetLocalPurchasesUseCase and GetRemotePurchasesUseCase, with no repository of its own. get
 * resolves both providers and passes the results to newInstance, which calls the constructor in
 * the same order.
 */
package com.briletec.liveart.domain.usecases.billing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPurchasesUseCase_Factory implements Factory<GetPurchasesUseCase> {
  private final Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider;

  private final Provider<GetRemotePurchasesUseCase> getRemotePurchasesUseCaseProvider;

  public GetPurchasesUseCase_Factory(
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<GetRemotePurchasesUseCase> getRemotePurchasesUseCaseProvider) {
    this.getLocalPurchasesUseCaseProvider = getLocalPurchasesUseCaseProvider;
    this.getRemotePurchasesUseCaseProvider = getRemotePurchasesUseCaseProvider;
  }

  @Override
  public GetPurchasesUseCase get() {
    // The local provider is called before the remote one, since Java evaluates arguments left to
    // right. The remote use case's own factory needs ConfirmPurchasesUseCase, BillingRepository
    // and a mapper.
    return newInstance(getLocalPurchasesUseCaseProvider.get(), getRemotePurchasesUseCaseProvider.get());
  }

  public static GetPurchasesUseCase_Factory create(
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<GetRemotePurchasesUseCase> getRemotePurchasesUseCaseProvider) {
    return new GetPurchasesUseCase_Factory(getLocalPurchasesUseCaseProvider, getRemotePurchasesUseCaseProvider);
  }

  public static GetPurchasesUseCase newInstance(
      GetLocalPurchasesUseCase getLocalPurchasesUseCase,
      GetRemotePurchasesUseCase getRemotePurchasesUseCase) {
    return new GetPurchasesUseCase(getLocalPurchasesUseCase, getRemotePurchasesUseCase);
  }
}
