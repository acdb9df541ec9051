/*
 * Supplies GetFpsDefaultsUseCase objects, which need no dependencies, so one shared factory serves
 * every caller while get() still builds a fresh use case on each call.
 */
package com.briletec.liveart.domain.usecases.settings;

import dagger.internal.Factory;

public final class GetFpsDefaultsUseCase_Factory implements Factory<GetFpsDefaultsUseCase> {
  @Override
  public GetFpsDefaultsUseCase get() {
    return newInstance();
  }

  public static GetFpsDefaultsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetFpsDefaultsUseCase newInstance() {
    return new GetFpsDefaultsUseCase();
  }

  /**
   * Not loaded until create() first reads INSTANCE; the JVM's class-initialization rules then
   * build the factory exactly once, even if several threads call create() at the same moment.
   */
  private static final class InstanceHolder {
    private static final GetFpsDefaultsUseCase_Factory INSTANCE = new GetFpsDefaultsUseCase_Factory();
  }
}
