package com.briletec.liveart.domain.usecases.settings;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWallpaperSettingsOrCreateNewUseCase_Factory implements Factory<GetWallpaperSettingsOrCreateNewUseCase> {
  private final Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GetWallpaperSettingsOrCreateNewUseCase_Factory(
      Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.getWallpaperSettingsUseCaseProvider = getWallpaperSettingsUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetWallpaperSettingsOrCreateNewUseCase get() {
    // Java evaluates arguments left to right, so the use-case provider is queried before the
    // repository provider. If the first call throws, the second provider is never asked.
    return newInstance(getWallpaperSettingsUseCaseProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Unlike the dependency-free factories here, each call returns a new factory object that wraps
   * the given providers.
   */
  public static GetWallpaperSettingsOrCreateNewUseCase_Factory create(
      Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GetWallpaperSettingsOrCreateNewUseCase_Factory(getWallpaperSettingsUseCaseProvider, settingsRepositoryProvider);
  }

  /**
   * Parameter order follows the constructor: the use case first, then the repository.
   */
  public static GetWallpaperSettingsOrCreateNewUseCase newInstance(
      GetWallpaperSettingsUseCase getWallpaperSettingsUseCase,
      SettingsRepository settingsRepository) {
    return new GetWallpaperSettingsOrCreateNewUseCase(getWallpaperSettingsUseCase, settingsRepository);
  }
}
