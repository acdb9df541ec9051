/*
 * Supplies FilterEnabledPlayListElementsUseCase objects to Dagger; with no dependencies to hold,
 * one stateless shared factory is enough.
 */
package com.briletec.liveart.domain.usecases.playlist;

import dagger.internal.Factory;

public final class FilterEnabledPlayListElementsUseCase_Factory
    implements Factory<FilterEnabledPlayListElementsUseCase> {
  @Override
  public FilterEnabledPlayListElementsUseCase get() {
    return newInstance();
  }

  public static FilterEnabledPlayListElementsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterEnabledPlayListElementsUseCase newInstance() {
    return new FilterEnabledPlayListElementsUseCase();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first create() call, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final FilterEnabledPlayListElementsUseCase_Factory INSTANCE = new FilterEnabledPlayListElementsUseCase_Factory();
  }
}
