package com.briletec.liveart.domain.usecases.settings;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutWallpaperSettingsUseCase_Factory implements Factory<PutWallpaperSettingsUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public PutWallpaperSettingsUseCase_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public PutWallpaperSettingsUseCase get() {
    // Any failure inside provider.get() surfaces to the caller before a use case is created.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static PutWallpaperSettingsUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new PutWallpaperSettingsUseCase_Factory(settingsRepositoryProvider);
  }

  /**
   * Bypasses the provider, for code that already holds a repository.
   */
  public static PutWallpaperSettingsUseCase newInstance(SettingsRepository settingsRepository) {
    return new PutWallpaperSettingsUseCase(settingsRepository);
  }
}
