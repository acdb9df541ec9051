/*
 * Supplies the dependency-free CalculatePlayListJumpIndexUseCase. Every create() call returns the
 * same factory object, and get() delegates to newInstance for a fresh use case each time.
 */
package com.briletec.liveart.domain.usecases.playlist;

import dagger.internal.Factory;

public final class CalculatePlayListJumpIndexUseCase_Factory implements Factory<CalculatePlayListJumpIndexUseCase> {
  @Override
  public CalculatePlayListJumpIndexUseCase get() {
    return newInstance();
  }

  public static CalculatePlayListJumpIndexUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalculatePlayListJumpIndexUseCase newInstance() {
    return new CalculatePlayListJumpIndexUseCase();
  }

  /**
   * Created once, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final CalculatePlayListJumpIndexUseCase_Factory INSTANCE = new CalculatePlayListJumpIndexUseCase_Factory();
  }
}
