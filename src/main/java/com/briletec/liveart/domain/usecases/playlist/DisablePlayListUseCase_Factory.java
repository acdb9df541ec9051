/*
 * Builds DisablePlayListUseCase from an analytics-event use case and the playlist repository, each
 * resolved anew through its provider on every get(). ContinuePlayListIfNeededUseCase_Factory and
 * EnablePlayListUseCase_Factory both take a DisablePlayListUseCase provider, so this factory can
 * feed both. Each of their get() calls then receives its own new instance.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisablePlayListUseCase_Factory implements Factory<DisablePlayListUseCase> {
  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<PlayListRepository> playListRepositoryProvider;

  public DisablePlayListUseCase_Factory(
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
  }

  @Override
  public DisablePlayListUseCase get() {
    // saeuc is resolved before the repository. Neither is cached between calls.
    return newInstance(sendAnalyticsEventUseCaseProvider.get(), playListRepositoryProvider.get());
  }

  public static DisablePlayListUseCase_Factory create(
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    return new DisablePlayListUseCase_Factory(sendAnalyticsEventUseCaseProvider, playListRepositoryProvider);
  }

  /**
   * Direct construction path without providers. saeuc comes first, matching the use case
   * constructor.
   */
  public static DisablePlayListUseCase newInstance(SendAnalyticsEventUseCase saeuc,
      PlayListRepository repository) {
    return new DisablePlayListUseCase(saeuc, repository);
  }
}
