/*
 * Creates AppToIconOptionMapper objects through one shared factory with no state.
 */
package com.briletec.liveart.presentation.mappers;

import dagger.internal.Factory;

public final class AppToIconOptionMapper_Factory implements Factory<AppToIconOptionMapper> {
  @Override
  public AppToIconOptionMapper get() {
    return newInstance();
  }

  public static AppToIconOptionMapper_Factory create() {
    // Each call returns the same INSTANCE, while get() and newInstance() build a new mapper every
    // time.
    return InstanceHolder.INSTANCE;
  }

  public static AppToIconOptionMapper newInstance() {
    return new AppToIconOptionMapper();
  }

  /**
   * The JVM initializes INSTANCE on first access to this holder, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final AppToIconOptionMapper_Factory INSTANCE = new AppToIconOptionMapper_Factory();
  }
}
