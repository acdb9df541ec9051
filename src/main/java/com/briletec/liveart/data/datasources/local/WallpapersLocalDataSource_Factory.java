/*
 * Builds WallpapersLocalDataSource objects for Dagger from providers of a Context, a
 * JsonSerializer and a CacheSource. The providers are kept from construction, and each get call
 * resolves all three and hands them to newInstance, which passes them unchanged to the constructor
 * in that order.
 */
package com.briletec.liveart.data.datasources.local;

import android.content.Context;

import com.briletec.requests.cache.CacheSource;
import com.briletec.requests.serializers.JsonSerializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpapersLocalDataSource_Factory implements Factory<WallpapersLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonSerializer> jsonProvider;

  private final Provider<CacheSource> cacheSourceProvider;

  public WallpapersLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<JsonSerializer> jsonProvider, Provider<CacheSource> cacheSourceProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.cacheSourceProvider = cacheSourceProvider;
  }

  @Override
  public WallpapersLocalDataSource get() {
    // All three providers are queried on every call, so each data source is new, while its
    // Context, serializer and cache source may be shared depending on each provider's scope.
    return newInstance(contextProvider.get(), jsonProvider.get(), cacheSourceProvider.get());
  }

  public static WallpapersLocalDataSource_Factory create(Provider<Context> contextProvider,
      Provider<JsonSerializer> jsonProvider, Provider<CacheSource> cacheSourceProvider) {
    return new WallpapersLocalDataSource_Factory(contextProvider, jsonProvider, cacheSourceProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies; the argument order
   * matches the WallpapersLocalDataSource constructor.
   */
  public static WallpapersLocalDataSource newInstance(Context context, JsonSerializer json,
      CacheSource cacheSource) {
    return new WallpapersLocalDataSource(context, json, cacheSource);
  }
}
