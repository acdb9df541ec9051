/*
 * Supplies FilesRemoteDataSource objects to Dagger with no dependencies; each get builds a new
 * instance, and create hands out one shared factory.
 */
package com.briletec.liveart.data.datasources.remote;

import dagger.internal.Factory;

public final class FilesRemoteDataSource_Factory implements Factory<FilesRemoteDataSource> {
  @Override
  public FilesRemoteDataSource get() {
    return newInstance();
  }

  public static FilesRemoteDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilesRemoteDataSource newInstance() {
    return new FilesRemoteDataSource();
  }

  /**
   * INSTANCE is made on the first create call and stays the same for the life of the class.
   */
  private static final class InstanceHolder {
    private static final FilesRemoteDataSource_Factory INSTANCE = new FilesRemoteDataSource_Factory();
  }
}
