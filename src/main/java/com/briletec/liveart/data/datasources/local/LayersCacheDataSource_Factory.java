/*
 * Builds LayersCacheDataSource objects for Dagger from three providers: a JsonSerializer, a
 * CacheManager and an ImageDecoder. The providers are stored when the factory is made, and each
 * get call resolves all three and passes them to newInstance in the constructor's order.
 */
package com.briletec.liveart.data.datasources.local;

import com.briletec.requests.serializers.JsonSerializer;
import com.briletec.utils.CacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LayersCacheDataSource_Factory implements Factory<LayersCacheDataSource> {
  private final Provider<JsonSerializer> jsonProvider;

  private final Provider<CacheManager> cacheProvider;

  private final Provider<ImageDecoder> imageDecoderProvider;

  public LayersCacheDataSource_Factory(Provider<JsonSerializer> jsonProvider,
      Provider<CacheManager> cacheProvider, Provider<ImageDecoder> imageDecoderProvider) {
    this.jsonProvider = jsonProvider;
    this.cacheProvider = cacheProvider;
    this.imageDecoderProvider = imageDecoderProvider;
  }

  @Override
  public LayersCacheDataSource get() {
    // All three providers are queried anew on each call, so sharing of the serializer, cache or
    // decoder follows each provider's scope.
    return newInstance(jsonProvider.get(), cacheProvider.get(), imageDecoderProvider.get());
  }

  public static LayersCacheDataSource_Factory create(Provider<JsonSerializer> jsonProvider,
      Provider<CacheManager> cacheProvider, Provider<ImageDecoder> imageDecoderProvider) {
    return new LayersCacheDataSource_Factory(jsonProvider, cacheProvider, imageDecoderProvider);
  }

  /**
   * Builds the data source directly from ready objects, skipping the providers; the argument order
   * must match the LayersCacheDataSource constructor.
   */
  public static LayersCacheDataSource newInstance(JsonSerializer json, CacheManager cache,
      ImageDecoder imageDecoder) {
    return new LayersCacheDataSource(json, cache, imageDecoder);
  }
}
