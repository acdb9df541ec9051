/*
 * Supplies CalculatePlayListJumpCountUseCase, which takes no dependencies. create() hands out one
 * shared factory, while each get() still builds a new use case.
 */
package com.briletec.liveart.domain.usecases.playlist;

import dagger.internal.Factory;

public final class CalculatePlayListJumpCountUseCase_Factory implements Factory<CalculatePlayListJumpCountUseCase> {
  @Override
  public CalculatePlayListJumpCountUseCase get() {
    return newInstance();
  }

  public static CalculatePlayListJumpCountUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalculatePlayListJumpCountUseCase newInstance() {
    return new CalculatePlayListJumpCountUseCase();
  }

  /**
   * This holder class delays creating the shared factory until create() first touches it. JVM
   * class initialization then runs that creation only once, even when calls happen at the same
   * time.
   */
  private static final class InstanceHolder {
    private static final CalculatePlayListJumpCountUseCase_Factory INSTANCE = new CalculatePlayListJumpCountUseCase_Factory();
  }
}
