package com.briletec.liveart.domain.usecases.settings;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutFpsUseCase_Factory implements Factory<PutFpsUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public PutFpsUseCase_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public PutFpsUseCase get() {
    // The provider is consulted again on every call, and a new use case is made each time.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static PutFpsUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new PutFpsUseCase_Factory(settingsRepositoryProvider);
  }

  /**
   * Constructs the use case from a caller-supplied repository and ignores any provider.
   */
  public static PutFpsUseCase newInstance(SettingsRepository settingsRepository) {
    return new PutFpsUseCase(settingsRepository);
  }
}
