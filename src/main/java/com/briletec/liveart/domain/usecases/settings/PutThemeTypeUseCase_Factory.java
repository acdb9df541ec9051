package com.briletec.liveart.domain.usecases.settings;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutThemeTypeUseCase_Factory implements Factory<PutThemeTypeUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public PutThemeTypeUseCase_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public PutThemeTypeUseCase get() {
    // Calls the provider on each invocation rather than once, so the factory carries no cached
    // repository.
    return newInstance(settingsRepositoryProvider.get());
  }

  /**
   * Returns a distinct factory per call that wraps the given provider.
   */
  public static PutThemeTypeUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new PutThemeTypeUseCase_Factory(settingsRepositoryProvider);
  }

  public static PutThemeTypeUseCase newInstance(SettingsRepository settingsRepository) {
    return new PutThemeTypeUseCase(settingsRepository);
  }
}
