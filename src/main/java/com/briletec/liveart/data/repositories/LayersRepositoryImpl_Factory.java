/*
 * Supplies LayersRepositoryImpl to Dagger, built from three local layer data sources: cache,
 * storage and memory. Providers for all three are stored when the factory is made and queried only
 * when get runs. newInstance then passes the resolved objects to the repository constructor in
 * that same cache, storage, memory order.
 */
package com.briletec.liveart.data.repositories;

import com.briletec.liveart.data.datasources.local.LayersCacheDataSource;
import com.briletec.liveart.data.datasources.local.LayersMemoryDataSource;
import com.briletec.liveart.data.datasources.local.LayersStorageDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LayersRepositoryImpl_Factory implements Factory<LayersRepositoryImpl> {
  private final Provider<LayersCacheDataSource> layersCacheDataSourceProvider;

  private final Provider<LayersStorageDataSource> layersStorageDataSourceProvider;

  private final Provider<LayersMemoryDataSource> layersMemoryDataSourceProvider;

  public LayersRepositoryImpl_Factory(
      Provider<LayersCacheDataSource> layersCacheDataSourceProvider,
      Provider<LayersStorageDataSource> layersStorageDataSourceProvider,
      Provider<LayersMemoryDataSource> layersMemoryDataSourceProvider) {
    this.layersCacheDataSourceProvider = layersCacheDataSourceProvider;
    this.layersStorageDataSourceProvider = layersStorageDataSourceProvider;
    this.layersMemoryDataSourceProvider = layersMemoryDataSourceProvider;
  }

  @Override
  public LayersRepositoryImpl get() {
    // Resolution order is cache, then storage, then memory; an exception from any provider stops
    // the call before the repository is constructed.
    return newInstance(layersCacheDataSourceProvider.get(), layersStorageDataSourceProvider.get(), layersMemoryDataSourceProvider.get());
  }

  public static LayersRepositoryImpl_Factory create(
      Provider<LayersCacheDataSource> layersCacheDataSourceProvider,
      Provider<LayersStorageDataSource> layersStorageDataSourceProvider,
      Provider<LayersMemoryDataSource> layersMemoryDataSourceProvider) {
    return new LayersRepositoryImpl_Factory(layersCacheDataSourceProvider, layersStorageDataSourceProvider, layersMemoryDataSourceProvider);
  }

  /**
   * Parameter order matches the repository constructor, so changes to that constructor must be
   * mirrored here, in get and in create.
   */
  public static LayersRepositoryImpl newInstance(LayersCacheDataSource layersCacheDataSource,
      LayersStorageDataSource layersStorageDataSource, LayersMemoryDataSource layersMemoryDataSource) {
    return new LayersRepositoryImpl(layersCacheDataSource, layersStorageDataSource, layersMemoryDataSource);
  }
}
