/*
 * Builds PaletteLocalStoreDataSource objects for Dagger from a Context provider and a
 * JsonSerializer provider. The providers are stored at construction; get resolves both and passes
 * them to newInstance, which calls the constructor.
 */
package com.briletec.liveart.data.datasources.local;

import android.content.Context;

import com.briletec.requests.serializers.JsonSerializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaletteLocalStoreDataSource_Factory implements Factory<PaletteLocalStoreDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonSerializer> jsonProvider;

  public PaletteLocalStoreDataSource_Factory(Provider<Context> contextProvider,
      Provider<JsonSerializer> jsonProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PaletteLocalStoreDataSource get() {
    // Both providers are asked on each call, so every get yields a new data source, though its
    // dependencies may be shared if their providers are scoped.
    return newInstance(contextProvider.get(), jsonProvider.get());
  }

  public static PaletteLocalStoreDataSource_Factory create(Provider<Context> contextProvider,
      Provider<JsonSerializer> jsonProvider) {
    return new PaletteLocalStoreDataSource_Factory(contextProvider, jsonProvider);
  }

  public static PaletteLocalStoreDataSource newInstance(Context context, JsonSerializer json) {
    return new PaletteLocalStoreDataSource(context, json);
  }
}
