/*
 * Builds BillingLocalDataSource objects for Dagger from a Settings provider. The factory keeps the
 * provider, and each get call takes a Settings from it and passes it to newInstance.
 */
package com.briletec.liveart.data.datasources.local;

import com.briletec.liveart.data.datasources.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingLocalDataSource_Factory implements Factory<BillingLocalDataSource> {
  private final Provider<Settings> settingsProvider;

  public BillingLocalDataSource_Factory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BillingLocalDataSource get() {
    // A Settings is requested on every call, so whether data sources share one depends on how that
    // provider is scoped.
    return newInstance(settingsProvider.get());
  }

  public static BillingLocalDataSource_Factory create(Provider<Settings> settingsProvider) {
    return new BillingLocalDataSource_Factory(settingsProvider);
  }

  public static BillingLocalDataSource newInstance(Settings settings) {
    return new BillingLocalDataSource(settings);
  }
}
