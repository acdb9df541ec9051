/*
 * Builds PlayListRepositoryImpl for Dagger. The factory keeps providers for Settings and
 * PlayListLocalDataSource, and get() pulls one value from each and hands both to the constructor
 * through newInstance.
 */
package com.briletec.liveart.data.repositories;

import com.briletec.liveart.data.datasources.Settings;
import com.briletec.liveart.data.datasources.local.PlayListLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayListRepositoryImpl_Factory implements Factory<PlayListRepositoryImpl> {
  private final Provider<Settings> settingsProvider;

  private final Provider<PlayListLocalDataSource> playListDataSourceProvider;

  public PlayListRepositoryImpl_Factory(Provider<Settings> settingsProvider,
      Provider<PlayListLocalDataSource> playListDataSourceProvider) {
    this.settingsProvider = settingsProvider;
    this.playListDataSourceProvider = playListDataSourceProvider;
  }

  @Override
  public PlayListRepositoryImpl get() {
    // Calls each provider once per get(), settings first. Whether a dependency is new or shared on
    // each call is up to that provider.
    return newInstance(settingsProvider.get(), playListDataSourceProvider.get());
  }

  public static PlayListRepositoryImpl_Factory create(Provider<Settings> settingsProvider,
      Provider<PlayListLocalDataSource> playListDataSourceProvider) {
    return new PlayListRepositoryImpl_Factory(settingsProvider, playListDataSourceProvider);
  }

  /**
   * Builds the repository directly from values the caller already has, without touching the
   * providers. create and the constructor only store providers and build nothing.
   */
  public static PlayListRepositoryImpl newInstance(Settings settings,
      PlayListLocalDataSource playListDataSource) {
    return new PlayListRepositoryImpl(settings, playListDataSource);
  }
}
