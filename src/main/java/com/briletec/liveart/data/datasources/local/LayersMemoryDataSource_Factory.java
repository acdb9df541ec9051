/*
 * Supplies LayersMemoryDataSource objects to Dagger; each get constructs a fresh one, so any
 * in-memory state is shared only if the caller keeps a single instance.
 */
package com.briletec.liveart.data.datasources.local;

import dagger.internal.Factory;

public final class LayersMemoryDataSource_Factory implements Factory<LayersMemoryDataSource> {
  @Override
  public LayersMemoryDataSource get() {
    return newInstance();
  }

  public static LayersMemoryDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LayersMemoryDataSource newInstance() {
    return new LayersMemoryDataSource();
  }

  /**
   * Lazy holder: the shared factory is created on the first create call and never replaced.
   */
  private static final class InstanceHolder {
    private static final LayersMemoryDataSource_Factory INSTANCE = new LayersMemoryDataSource_Factory();
  }
}
