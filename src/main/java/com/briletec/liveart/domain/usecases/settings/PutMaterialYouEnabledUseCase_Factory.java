package com.briletec.liveart.domain.usecases.settings;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutMaterialYouEnabledUseCase_Factory implements Factory<PutMaterialYouEnabledUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public PutMaterialYouEnabledUseCase_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public PutMaterialYouEnabledUseCase get() {
    // A fresh use case results from every call. Repository identity across calls is decided by the
    // provider's binding, not here.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static PutMaterialYouEnabledUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new PutMaterialYouEnabledUseCase_Factory(settingsRepositoryProvider);
  }

  /**
   * Static path for callers that already have a repository instance.
   */
  public static PutMaterialYouEnabledUseCase newInstance(SettingsRepository settingsRepository) {
    return new PutMaterialYouEnabledUseCase(settingsRepository);
  }
}
