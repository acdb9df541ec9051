/*
 * Assembles SendAnalyticsEventUseCase from two providers, one for the analytics repository and one
 * for the log repository. Both are kept as providers and resolved only when get() runs. They are
 * then passed in that order to newInstance(), which forwards them to the use case constructor.
 */
package com.briletec.liveart.domain.usecases;

import com.briletec.liveart.domain.repositories.AnalyticsRepository;
import com.briletec.liveart.domain.repositories.LogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendAnalyticsEventUseCase_Factory implements Factory<SendAnalyticsEventUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  public SendAnalyticsEventUseCase_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public SendAnalyticsEventUseCase get() {
    // Java evaluates these arguments left to right, so on each call the analytics provider is
    // queried before the log provider. If the first one throws, the second is never called.
    return newInstance(analyticsRepositoryProvider.get(), logRepositoryProvider.get());
  }

  public static SendAnalyticsEventUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    return new SendAnalyticsEventUseCase_Factory(analyticsRepositoryProvider, logRepositoryProvider);
  }

  /**
   * Accepts already-resolved repositories, so the use case can be built without providers.
   */
  public static SendAnalyticsEventUseCase newInstance(
      AnalyticsRepository analyticsRepository, LogRepository logRepository) {
    return new SendAnalyticsEventUseCase(analyticsRepository, logRepository);
  }
}
