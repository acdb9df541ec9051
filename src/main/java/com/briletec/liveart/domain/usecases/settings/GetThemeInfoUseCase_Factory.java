package com.briletec.liveart.domain.usecases.settings;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetThemeInfoUseCase_Factory implements Factory<GetThemeInfoUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GetThemeInfoUseCase_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetThemeInfoUseCase get() {
    // A new use case comes back on every call. If provider.get() throws, the exception propagates
    // and no use case is built.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static GetThemeInfoUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GetThemeInfoUseCase_Factory(settingsRepositoryProvider);
  }

  /**
   * Lets callers pass the repository directly and bypass the provider.
   */
  public static GetThemeInfoUseCase newInstance(SettingsRepository settingsRepository) {
    return new GetThemeInfoUseCase(settingsRepository);
  }
}
