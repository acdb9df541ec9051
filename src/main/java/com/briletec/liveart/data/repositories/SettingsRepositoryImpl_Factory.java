/*
 * Supplies SettingsRepositoryImpl built from a Settings value and an AppliedInfoLocalDataSource.
 * The factory holds a provider for each and resolves both inside every get() call.
 */
package com.briletec.liveart.data.repositories;

import com.briletec.liveart.data.datasources.Settings;
import com.briletec.liveart.data.datasources.local.AppliedInfoLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<Settings> appSettingsProvider;

  private final Provider<AppliedInfoLocalDataSource> appliedInfoProvider;

  public SettingsRepositoryImpl_Factory(Provider<Settings> appSettingsProvider,
      Provider<AppliedInfoLocalDataSource> appliedInfoProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.appliedInfoProvider = appliedInfoProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // Resolves appSettings before appliedInfo, and the results reach the constructor in that
    // order.
    return newInstance(appSettingsProvider.get(), appliedInfoProvider.get());
  }

  /**
   * Only wraps the two providers; no dependency is requested until get() is called.
   */
  public static SettingsRepositoryImpl_Factory create(Provider<Settings> appSettingsProvider,
      Provider<AppliedInfoLocalDataSource> appliedInfoProvider) {
    return new SettingsRepositoryImpl_Factory(appSettingsProvider, appliedInfoProvider);
  }

  public static SettingsRepositoryImpl newInstance(Settings appSettings,
      AppliedInfoLocalDataSource appliedInfo) {
    return new SettingsRepositoryImpl(appSettings, appliedInfo);
  }
}
