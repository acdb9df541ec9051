/*
 * Supplies CanPlayListEnableUseCase, which needs no dependencies. create() returns one shared
 * factory that is built lazily, and each get() constructs a fresh use case through newInstance.
 */
package com.briletec.liveart.domain.usecases.playlist;

import dagger.internal.Factory;

public final class CanPlayListEnableUseCase_Factory implements Factory<CanPlayListEnableUseCase> {
  @Override
  public CanPlayListEnableUseCase get() {
    return newInstance();
  }

  public static CanPlayListEnableUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CanPlayListEnableUseCase newInstance() {
    return new CanPlayListEnableUseCase();
  }

  /**
   * Built once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CanPlayListEnableUseCase_Factory INSTANCE = new CanPlayListEnableUseCase_Factory();
  }
}
