/*
 * Supplies IsWallpaperEnabledUseCase instances to Dagger, each wired to the SettingsRepository
 * that the stored provider returns when get runs. newInstance is the single place that calls the
 * constructor, and get and direct callers both use it.
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsWallpaperEnabledUseCase_Factory implements Factory<IsWallpaperEnabledUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public IsWallpaperEnabledUseCase_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public IsWallpaperEnabledUseCase get() {
    // The provider is asked on every call, not when the factory is built.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static IsWallpaperEnabledUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new IsWallpaperEnabledUseCase_Factory(settingsRepositoryProvider);
  }

  public static IsWallpaperEnabledUseCase newInstance(SettingsRepository settingsRepository) {
    return new IsWallpaperEnabledUseCase(settingsRepository);
  }
}
