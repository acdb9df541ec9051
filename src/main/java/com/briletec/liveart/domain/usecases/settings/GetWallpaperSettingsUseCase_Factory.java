package com.briletec.liveart.domain.usecases.settings;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWallpaperSettingsUseCase_Factory implements Factory<GetWallpaperSettingsUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GetWallpaperSettingsUseCase_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetWallpaperSettingsUseCase get() {
    // Builds a new use case on every call around whatever repository the provider returns at that
    // moment. No result is cached here.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static GetWallpaperSettingsUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GetWallpaperSettingsUseCase_Factory(settingsRepositoryProvider);
  }

  /**
   * Direct construction path that needs an already obtained repository.
   */
  public static GetWallpaperSettingsUseCase newInstance(SettingsRepository settingsRepository) {
    return new GetWallpaperSettingsUseCase(settingsRepository);
  }
}
