/*
 * Builds SendStartBillingFlowUseCase objects for Dagger from two providers, one for an
 * analytics-event use case and one for a billing repository. get() asks each provider for a value
 * at call time and passes both to newInstance, which calls the use case constructor. create is a
 * static way to build the factory itself.
 */
package com.briletec.liveart.domain.usecases.billing;

import com.briletec.liveart.domain.repositories.BillingRepository;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendStartBillingFlowUseCase_Factory implements Factory<SendStartBillingFlowUseCase> {
  /**
   * The provider is only stored here. Its get() runs when this factory's get() runs, so building
   * the factory asks nothing of it. A null provider fails only at that later call.
   */
  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public SendStartBillingFlowUseCase_Factory(
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public SendStartBillingFlowUseCase get() {
    // Java evaluates arguments left to right, so the analytics provider is asked first. If it
    // throws, the billing provider is never called. Nothing is cached, so each call builds a new
    // use case.
    return newInstance(sendAnalyticsEventUseCaseProvider.get(), billingRepositoryProvider.get());
  }

  public static SendStartBillingFlowUseCase_Factory create(
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new SendStartBillingFlowUseCase_Factory(sendAnalyticsEventUseCaseProvider, billingRepositoryProvider);
  }

  public static SendStartBillingFlowUseCase newInstance(
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase, BillingRepository billingRepository) {
    return new SendStartBillingFlowUseCase(sendAnalyticsEventUseCase, billingRepository);
  }
}
