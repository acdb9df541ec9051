package com.briletec.liveart.domain.usecases.settings;

import dagger.internal.Factory;

public final class IsGeneralSettingsAvailableUseCase_Factory implements Factory<IsGeneralSettingsAvailableUseCase> {
  @Override
  public IsGeneralSettingsAvailableUseCase get() {
    // The factory is shared, but each call still returns a newly constructed use case.
    return newInstance();
  }

  public static IsGeneralSettingsAvailableUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsGeneralSettingsAvailableUseCase newInstance() {
    return new IsGeneralSettingsAvailableUseCase();
  }

  /**
   * Initialized on the first create() call; class-initialization rules give one instance across
   * all threads.
   */
  private static final class InstanceHolder {
    private static final IsGeneralSettingsAvailableUseCase_Factory INSTANCE = new IsGeneralSettingsAvailableUseCase_Factory();
  }
}
