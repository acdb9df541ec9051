/*
 * Creates SaveWallpaperEnabledStateUseCase objects for Dagger, each holding the SettingsRepository
 * that the stored provider returns when get is called. newInstance does the construction, both for
 * get and for callers that already have a repository.
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveWallpaperEnabledStateUseCase_Factory implements Factory<SaveWallpaperEnabledStateUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SaveWallpaperEnabledStateUseCase_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SaveWallpaperEnabledStateUseCase get() {
    // Nothing is cached here, so repeated calls return distinct use case objects.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static SaveWallpaperEnabledStateUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SaveWallpaperEnabledStateUseCase_Factory(settingsRepositoryProvider);
  }

  public static SaveWallpaperEnabledStateUseCase newInstance(
      SettingsRepository settingsRepository) {
    return new SaveWallpaperEnabledStateUseCase(settingsRepository);
  }
}
