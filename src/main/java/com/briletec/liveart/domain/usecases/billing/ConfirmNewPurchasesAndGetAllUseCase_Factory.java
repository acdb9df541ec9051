/*
 * Builds ConfirmNewPurchasesAndGetAllUseCase objects for Dagger from four providers:
 * GetNewPurchasesUseCase, ConfirmPurchasesUseCase, GetLocalPurchasesUseCase and BillingRepository.
 * The factory only stores the providers, and nothing is resolved until get is called, which then
 * resolves all four and passes them to newInstance in the constructor's parameter order.
 * GetNewPurchasesUseCase also takes a GetLocalPurchasesUseCase, as its factory shows, so this
 * graph asks for that use case along two paths.
 */
package com.briletec.liveart.domain.usecases.billing;

import com.briletec.liveart.domain.repositories.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmNewPurchasesAndGetAllUseCase_Factory implements Factory<ConfirmNewPurchasesAndGetAllUseCase> {
  private final Provider<GetNewPurchasesUseCase> getNewPurchasesUseCaseProvider;

  private final Provider<ConfirmPurchasesUseCase> confirmPurchasesUseCaseProvider;

  private final Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  /**
   * The four providers are stored as given and none of them is called here, so building the
   * factory resolves nothing in the graph.
   */
  public ConfirmNewPurchasesAndGetAllUseCase_Factory(
      Provider<GetNewPurchasesUseCase> getNewPurchasesUseCaseProvider,
      Provider<ConfirmPurchasesUseCase> confirmPurchasesUseCaseProvider,
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.getNewPurchasesUseCaseProvider = getNewPurchasesUseCaseProvider;
    this.confirmPurchasesUseCaseProvider = confirmPurchasesUseCaseProvider;
    this.getLocalPurchasesUseCaseProvider = getLocalPurchasesUseCaseProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public ConfirmNewPurchasesAndGetAllUseCase get() {
    // Arguments are evaluated left to right, so the new-purchases, confirm, local-purchases and
    // repository dependencies are resolved in that order.
    return newInstance(getNewPurchasesUseCaseProvider.get(), confirmPurchasesUseCaseProvider.get(), getLocalPurchasesUseCaseProvider.get(), billingRepositoryProvider.get());
  }

  public static ConfirmNewPurchasesAndGetAllUseCase_Factory create(
      Provider<GetNewPurchasesUseCase> getNewPurchasesUseCaseProvider,
      Provider<ConfirmPurchasesUseCase> confirmPurchasesUseCaseProvider,
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new ConfirmNewPurchasesAndGetAllUseCase_Factory(getNewPurchasesUseCaseProvider, confirmPurchasesUseCaseProvider, getLocalPurchasesUseCaseProvider, billingRepositoryProvider);
  }

  public static ConfirmNewPurchasesAndGetAllUseCase newInstance(
      GetNewPurchasesUseCase getNewPurchasesUseCase,
      ConfirmPurchasesUseCase confirmPurchasesUseCase,
      GetLocalPurchasesUseCase getLocalPurchasesUseCase, BillingRepository billingRepository) {
    return new ConfirmNewPurchasesAndGetAllUseCase(getNewPurchasesUseCase, confirmPurchasesUseCase, getLocalPurchasesUseCase, billingRepository);
  }
}
