package com.briletec.liveart.data.datasources.local;

import dagger.internal.Factory;

/**
 * Supplies PreviewMemoryDataSource objects to Dagger; each get creates a separate instance, so
 * memory held by one is not seen by another.
 */
public final class PreviewMemoryDataSource_Factory implements Factory<PreviewMemoryDataSource> {
  @Override
  public PreviewMemoryDataSource get() {
    return newInstance();
  }

  public static PreviewMemoryDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreviewMemoryDataSource newInstance() {
    return new PreviewMemoryDataSource();
  }

  /**
   * The shared factory is built lazily on first access to this holder and reused by every later
   * create call.
   */
  private static final class InstanceHolder {
    private static final PreviewMemoryDataSource_Factory INSTANCE = new PreviewMemoryDataSource_Factory();
  }
}
