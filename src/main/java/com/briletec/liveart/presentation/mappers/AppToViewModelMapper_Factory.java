/*
 * Creates AppToViewModelMapper objects through one shared factory with no state.
 */
package com.briletec.liveart.presentation.mappers;

import dagger.internal.Factory;

public final class AppToViewModelMapper_Factory implements Factory<AppToViewModelMapper> {
  @Override
  public AppToViewModelMapper get() {
    return newInstance();
  }

  public static AppToViewModelMapper_Factory create() {
    // Each call returns the same INSTANCE, but get() still builds a new mapper on every call.
    return InstanceHolder.INSTANCE;
  }

  public static AppToViewModelMapper newInstance() {
    return new AppToViewModelMapper();
  }

  /**
   * INSTANCE is created on first access to this holder class.
   */
  private static final class InstanceHolder {
    private static final AppToViewModelMapper_Factory INSTANCE = new AppToViewModelMapper_Factory();
  }
}
