/*
 * Creates ImagesRepositoryImpl objects for Dagger, each constructed with a CacheSource supplied by
 * a Provider.
 */
package com.briletec.liveart.data.repositories;

import com.briletec.requests.cache.CacheSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagesRepositoryImpl_Factory implements Factory<ImagesRepositoryImpl> {
  private final Provider<CacheSource> cacheSourceProvider;

  public ImagesRepositoryImpl_Factory(Provider<CacheSource> cacheSourceProvider) {
    this.cacheSourceProvider = cacheSourceProvider;
  }

  @Override
  public ImagesRepositoryImpl get() {
    // The provider is looked up at get time, which defers CacheSource resolution until a
    // repository is actually requested.
    return newInstance(cacheSourceProvider.get());
  }

  /**
   * Unlike the factories without inputs, this returns a new factory on each call, since each one
   * carries its own provider.
   */
  public static ImagesRepositoryImpl_Factory create(Provider<CacheSource> cacheSourceProvider) {
    return new ImagesRepositoryImpl_Factory(cacheSourceProvider);
  }

  public static ImagesRepositoryImpl newInstance(CacheSource cacheSource) {
    return new ImagesRepositoryImpl(cacheSource);
  }
}
