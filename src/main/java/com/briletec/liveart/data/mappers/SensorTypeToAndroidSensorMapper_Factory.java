/*
 * Single shared Dagger factory that constructs a new SensorTypeToAndroidSensorMapper each time get
 * or newInstance is called.
 */
package com.briletec.liveart.data.mappers;

import dagger.internal.Factory;

public final class SensorTypeToAndroidSensorMapper_Factory implements Factory<SensorTypeToAndroidSensorMapper> {
  @Override
  public SensorTypeToAndroidSensorMapper get() {
    return newInstance();
  }

  public static SensorTypeToAndroidSensorMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static and independent of any factory state, so it can be called without first obtaining the
   * factory from create.
   */
  public static SensorTypeToAndroidSensorMapper newInstance() {
    return new SensorTypeToAndroidSensorMapper();
  }

  private static final class InstanceHolder {
    private static final SensorTypeToAndroidSensorMapper_Factory INSTANCE = new SensorTypeToAndroidSensorMapper_Factory();
  }
}
