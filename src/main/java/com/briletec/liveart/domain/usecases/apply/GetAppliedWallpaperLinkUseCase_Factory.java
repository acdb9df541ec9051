/*
 * Builds GetAppliedWallpaperLinkUseCase from a provider of IsWallpaperEnabledUseCase and a
 * provider of SettingsRepository. One use case is thus injected into another through a provider,
 * just as a repository is. Each get() asks that provider for an instance, then asks the settings
 * provider, and passes both to newInstance().
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppliedWallpaperLinkUseCase_Factory implements Factory<GetAppliedWallpaperLinkUseCase> {
  private final Provider<IsWallpaperEnabledUseCase> isWallpaperEnabledUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GetAppliedWallpaperLinkUseCase_Factory(
      Provider<IsWallpaperEnabledUseCase> isWallpaperEnabledUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.isWallpaperEnabledUseCaseProvider = isWallpaperEnabledUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetAppliedWallpaperLinkUseCase get() {
    // No instance is kept between calls; every get() returns a new use case built from whatever
    // the two providers yield then.
    return newInstance(isWallpaperEnabledUseCaseProvider.get(), settingsRepositoryProvider.get());
  }

  public static GetAppliedWallpaperLinkUseCase_Factory create(
      Provider<IsWallpaperEnabledUseCase> isWallpaperEnabledUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GetAppliedWallpaperLinkUseCase_Factory(isWallpaperEnabledUseCaseProvider, settingsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies, bypassing the
   * providers.
   */
  public static GetAppliedWallpaperLinkUseCase newInstance(IsWallpaperEnabledUseCase isWallpaperEnabledUseCase,
      SettingsRepository settingsRepository) {
    return new GetAppliedWallpaperLinkUseCase(isWallpaperEnabledUseCase, settingsRepository);
  }
}
