/*
 * Builds BillingRemoteDataSource objects for Dagger from a Context provider; the factory stores
 * the provider, and each get pulls a Context from it and passes it to newInstance.
 */
package com.briletec.liveart.data.datasources.remote;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingRemoteDataSource_Factory implements Factory<BillingRemoteDataSource> {
  private final Provider<Context> contextProvider;

  public BillingRemoteDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingRemoteDataSource get() {
    // A new data source is made on each call, and the Context is requested again each time.
    return newInstance(contextProvider.get());
  }

  public static BillingRemoteDataSource_Factory create(Provider<Context> contextProvider) {
    return new BillingRemoteDataSource_Factory(contextProvider);
  }

  public static BillingRemoteDataSource newInstance(Context context) {
    return new BillingRemoteDataSource(context);
  }
}
