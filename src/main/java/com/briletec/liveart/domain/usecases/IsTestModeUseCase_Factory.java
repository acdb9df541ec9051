/*
 * Zero-argument factory for IsTestModeUseCase. create() returns one lazily built factory held in
 * InstanceHolder, and every get() returns a new use case.
 */
package com.briletec.liveart.domain.usecases;

import dagger.internal.Factory;

public final class IsTestModeUseCase_Factory implements Factory<IsTestModeUseCase> {
  @Override
  public IsTestModeUseCase get() {
    return newInstance();
  }

  public static IsTestModeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsTestModeUseCase newInstance() {
    return new IsTestModeUseCase();
  }

  private static final class InstanceHolder {
    private static final IsTestModeUseCase_Factory INSTANCE = new IsTestModeUseCase_Factory();
  }
}
