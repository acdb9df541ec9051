/*
 * Dagger factory that builds FilesRepositoryImpl around a FilesRemoteDataSource taken from a
 * stored Provider.
 */
package com.briletec.liveart.data.repositories;

import com.briletec.liveart.data.datasources.remote.FilesRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesRepositoryImpl_Factory implements Factory<FilesRepositoryImpl> {
  private final Provider<FilesRemoteDataSource> filesRemoteDataSourceProvider;

  public FilesRepositoryImpl_Factory(
      Provider<FilesRemoteDataSource> filesRemoteDataSourceProvider) {
    this.filesRemoteDataSourceProvider = filesRemoteDataSourceProvider;
  }

  @Override
  public FilesRepositoryImpl get() {
    // Resolves the remote data source anew on every call, then delegates to newInstance. Each get
    // therefore returns a separate repository, while the data source it holds depends on the
    // provider's binding.
    return newInstance(filesRemoteDataSourceProvider.get());
  }

  public static FilesRepositoryImpl_Factory create(
      Provider<FilesRemoteDataSource> filesRemoteDataSourceProvider) {
    return new FilesRepositoryImpl_Factory(filesRemoteDataSourceProvider);
  }

  public static FilesRepositoryImpl newInstance(FilesRemoteDataSource filesRemoteDataSource) {
    return new FilesRepositoryImpl(filesRemoteDataSource);
  }
}
