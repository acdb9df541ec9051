/*
 * Creates DisableWallpaperUseCase from three providers: a DisablePlayListUseCase, a
 * SettingsRepository and a LayersRepository. These are the same three types
 * ApplyWallpaperUseCase_Factory also takes. Here get() resolves them in that order and constructs
 * a new use case on each call.
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domain.repositories.SettingsRepository;
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase;
import com.briletec.liveart.domainandroid.repositories.LayersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisableWallpaperUseCase_Factory implements Factory<DisableWallpaperUseCase> {
  private final Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LayersRepository> layersRepositoryProvider;

  public DisableWallpaperUseCase_Factory(
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    // Providers are stored unchecked; a null one fails only when get() runs.
    this.disablePlayListUseCaseProvider = disablePlayListUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.layersRepositoryProvider = layersRepositoryProvider;
  }

  @Override
  public DisableWallpaperUseCase get() {
    // A provider that throws stops the call before the later providers are queried.
    return newInstance(disablePlayListUseCaseProvider.get(), settingsRepositoryProvider.get(), layersRepositoryProvider.get());
  }

  public static DisableWallpaperUseCase_Factory create(
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    return new DisableWallpaperUseCase_Factory(disablePlayListUseCaseProvider, settingsRepositoryProvider, layersRepositoryProvider);
  }

  /**
   * The three parameters have distinct types, so the compiler rejects any reordering against the
   * use case constructor.
   */
  public static DisableWallpaperUseCase newInstance(DisablePlayListUseCase disablePlayListUseCase,
      SettingsRepository settingsRepository, LayersRepository layersRepository) {
    return new DisableWallpaperUseCase(disablePlayListUseCase, settingsRepository, layersRepository);
  }
}
