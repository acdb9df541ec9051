package com.briletec.liveart.data.datasources.local;

import dagger.internal.Factory;

/**
 * Supplies PlayListLocalDataSource objects to Dagger; get makes a new one on each call, and create
 * always returns the one shared factory.
 */
public final class PlayListLocalDataSource_Factory implements Factory<PlayListLocalDataSource> {
  @Override
  public PlayListLocalDataSource get() {
    return newInstance();
  }

  public static PlayListLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayListLocalDataSource newInstance() {
    return new PlayListLocalDataSource();
  }

  /**
   * Holder class delays building the shared factory until create first runs; class initialization
   * makes it a single instance.
   */
  private static final class InstanceHolder {
    private static final PlayListLocalDataSource_Factory INSTANCE = new PlayListLocalDataSource_Factory();
  }
}
