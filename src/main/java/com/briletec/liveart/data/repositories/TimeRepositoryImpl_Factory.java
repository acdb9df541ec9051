/*
 * Creates TimeRepositoryImpl with no dependencies, so one stateless factory instance is shared.
 */
package com.briletec.liveart.data.repositories;

import dagger.internal.Factory;

public final class TimeRepositoryImpl_Factory implements Factory<TimeRepositoryImpl> {
  @Override
  public TimeRepositoryImpl get() {
    return newInstance();
  }

  public static TimeRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeRepositoryImpl newInstance() {
    return new TimeRepositoryImpl();
  }

  /**
   * The holder class defers building INSTANCE until create() first touches it. JVM class
   * initialisation makes that one-time and thread-safe.
   */
  private static final class InstanceHolder {
    private static final TimeRepositoryImpl_Factory INSTANCE = new TimeRepositoryImpl_Factory();
  }
}
