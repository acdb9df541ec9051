/*
 * Supplies WallpapersRemoteDataSource objects to Dagger; get constructs a new instance on every
 * call, while create returns a single factory shared by all callers.
 */
package com.briletec.liveart.data.datasources.remote;

import dagger.internal.Factory;

public final class WallpapersRemoteDataSource_Factory implements Factory<WallpapersRemoteDataSource> {
  @Override
  public WallpapersRemoteDataSource get() {
    return newInstance();
  }

  public static WallpapersRemoteDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WallpapersRemoteDataSource newInstance() {
    return new WallpapersRemoteDataSource();
  }

  /**
   * Lazy holder: the factory is built only when create first reads INSTANCE, and exactly once.
   */
  private static final class InstanceHolder {
    private static final WallpapersRemoteDataSource_Factory INSTANCE = new WallpapersRemoteDataSource_Factory();
  }
}
