/*
 * Shared Dagger factory with no inputs that builds a new LogRepositoryImpl on each get or
 * newInstance call.
 */
package com.briletec.liveart.data.repositories;

import dagger.internal.Factory;

public final class LogRepositoryImpl_Factory implements Factory<LogRepositoryImpl> {
  @Override
  public LogRepositoryImpl get() {
    return newInstance();
  }

  public static LogRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogRepositoryImpl newInstance() {
    return new LogRepositoryImpl();
  }

  private static final class InstanceHolder {
    /**
     * Constructed once, on the first create call, then reused.
     */
    private static final LogRepositoryImpl_Factory INSTANCE = new LogRepositoryImpl_Factory();
  }
}
