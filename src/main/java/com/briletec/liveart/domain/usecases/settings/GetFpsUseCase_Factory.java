package com.briletec.liveart.domain.usecases.settings;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFpsUseCase_Factory implements Factory<GetFpsUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GetFpsUseCase_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetFpsUseCase get() {
    // Each call asks the provider again and wraps the result in a new GetFpsUseCase, so whether
    // two use cases share a repository depends on how the provider is bound.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static GetFpsUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GetFpsUseCase_Factory(settingsRepositoryProvider);
  }

  /**
   * Takes a repository the caller already holds and never touches the stored provider.
   */
  public static GetFpsUseCase newInstance(SettingsRepository settingsRepository) {
    return new GetFpsUseCase(settingsRepository);
  }
}
