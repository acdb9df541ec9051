/*
 * Supplies ResourcesRepositoryImpl instances by reading a Context from the stored provider on
 * every get() and passing it to the constructor via newInstance.
 */
package com.briletec.liveart.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesRepositoryImpl_Factory implements Factory<ResourcesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public ResourcesRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ResourcesRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new ResourcesRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; no provider is involved.
   */
  public static ResourcesRepositoryImpl newInstance(Context context) {
    return new ResourcesRepositoryImpl(context);
  }
}
