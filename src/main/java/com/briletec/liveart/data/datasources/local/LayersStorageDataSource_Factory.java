/*
 * Builds LayersStorageDataSource objects for Dagger from providers of an Android Context, a
 * JsonSerializer and an ImageDecoder. The three providers are held from construction, and every
 * get call resolves each one and forwards the results to newInstance, which calls the constructor
 * with them in that order.
 */
package com.briletec.liveart.data.datasources.local;

import android.content.Context;

import com.briletec.requests.serializers.JsonSerializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LayersStorageDataSource_Factory implements Factory<LayersStorageDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonSerializer> jsonProvider;

  private final Provider<ImageDecoder> imageDecoderProvider;

  public LayersStorageDataSource_Factory(Provider<Context> contextProvider,
      Provider<JsonSerializer> jsonProvider, Provider<ImageDecoder> imageDecoderProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.imageDecoderProvider = imageDecoderProvider;
  }

  @Override
  public LayersStorageDataSource get() {
    // Each dependency is fetched on every get, so which Context or decoder instance a data source
    // receives depends on the provider bound for it.
    return newInstance(contextProvider.get(), jsonProvider.get(), imageDecoderProvider.get());
  }

  public static LayersStorageDataSource_Factory create(Provider<Context> contextProvider,
      Provider<JsonSerializer> jsonProvider, Provider<ImageDecoder> imageDecoderProvider) {
    return new LayersStorageDataSource_Factory(contextProvider, jsonProvider, imageDecoderProvider);
  }

  /**
   * Lets callers build the data source from objects they already hold; the parameters are passed
   * straight through in constructor order.
   */
  public static LayersStorageDataSource newInstance(Context context, JsonSerializer json,
      ImageDecoder imageDecoder) {
    return new LayersStorageDataSource(context, json, imageDecoder);
  }
}
