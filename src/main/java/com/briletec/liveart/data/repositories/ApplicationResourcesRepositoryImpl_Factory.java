/*
 * Dagger factory that constructs ApplicationResourcesRepositoryImpl from an Android Context
 * supplied by a Provider held in the factory.
 */
package com.briletec.liveart.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationResourcesRepositoryImpl_Factory implements Factory<ApplicationResourcesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public ApplicationResourcesRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationResourcesRepositoryImpl get() {
    // Each get asks the provider for a Context and builds a new repository. The constructor stores
    // the provider without a check, so a null provider fails here with a NullPointerException.
    return newInstance(contextProvider.get());
  }

  public static ApplicationResourcesRepositoryImpl_Factory create(
      Provider<Context> contextProvider) {
    return new ApplicationResourcesRepositoryImpl_Factory(contextProvider);
  }

  public static ApplicationResourcesRepositoryImpl newInstance(Context context) {
    return new ApplicationResourcesRepositoryImpl(context);
  }
}
