/*
 * Supplies AppliedInfoLocalDataSource objects through Dagger's Factory interface; every get call
 * builds a new instance with newInstance, so none is kept between calls.
 */
package com.briletec.liveart.data.datasources.local;

import dagger.internal.Factory;

public final class AppliedInfoLocalDataSource_Factory implements Factory<AppliedInfoLocalDataSource> {
  @Override
  public AppliedInfoLocalDataSource get() {
    return newInstance();
  }

  public static AppliedInfoLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppliedInfoLocalDataSource newInstance() {
    return new AppliedInfoLocalDataSource();
  }

  /**
   * INSTANCE is built the first time create touches this holder, and JVM class initialization runs
   * that only once.
   */
  private static final class InstanceHolder {
    private static final AppliedInfoLocalDataSource_Factory INSTANCE = new AppliedInfoLocalDataSource_Factory();
  }
}
