/*
 * Dagger factory producing PaletteRepositoryImpl instances, each built on a
 * PaletteLocalStoreDataSource supplied by a provider that the factory keeps.
 */
package com.briletec.liveart.data.repositories;

import com.briletec.liveart.data.datasources.local.PaletteLocalStoreDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaletteRepositoryImpl_Factory implements Factory<PaletteRepositoryImpl> {
  private final Provider<PaletteLocalStoreDataSource> paletteLocalStoreDataSourceProvider;

  public PaletteRepositoryImpl_Factory(
      Provider<PaletteLocalStoreDataSource> paletteLocalStoreDataSourceProvider) {
    this.paletteLocalStoreDataSourceProvider = paletteLocalStoreDataSourceProvider;
  }

  @Override
  public PaletteRepositoryImpl get() {
    // Every get asks the provider again and constructs a new repository, so two calls give two
    // repository objects even when the provider returns the same data source.
    return newInstance(paletteLocalStoreDataSourceProvider.get());
  }

  public static PaletteRepositoryImpl_Factory create(
      Provider<PaletteLocalStoreDataSource> paletteLocalStoreDataSourceProvider) {
    return new PaletteRepositoryImpl_Factory(paletteLocalStoreDataSourceProvider);
  }

  public static PaletteRepositoryImpl newInstance(
      PaletteLocalStoreDataSource paletteLocalStoreDataSource) {
    return new PaletteRepositoryImpl(paletteLocalStoreDataSource);
  }
}
