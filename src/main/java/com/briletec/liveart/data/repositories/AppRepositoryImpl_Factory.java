/*
 * Builds AppRepositoryImpl objects for Dagger, each given the CacheSource that its stored Provider
 * yields when get runs.
 */
package com.briletec.liveart.data.repositories;

import com.briletec.requests.cache.CacheSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {
  private final Provider<CacheSource> cacheSourceProvider;

  public AppRepositoryImpl_Factory(Provider<CacheSource> cacheSourceProvider) {
    this.cacheSourceProvider = cacheSourceProvider;
  }

  @Override
  public AppRepositoryImpl get() {
    // The CacheSource is fetched on each get call, not at factory construction, so creating the
    // factory never resolves the cache source.
    return newInstance(cacheSourceProvider.get());
  }

  public static AppRepositoryImpl_Factory create(Provider<CacheSource> cacheSourceProvider) {
    return new AppRepositoryImpl_Factory(cacheSourceProvider);
  }

  public static AppRepositoryImpl newInstance(CacheSource cacheSource) {
    return new AppRepositoryImpl(cacheSource);
  }
}
