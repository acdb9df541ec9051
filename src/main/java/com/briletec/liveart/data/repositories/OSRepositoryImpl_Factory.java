/*
 * Builds OSRepositoryImpl for Dagger from an Android Context and a
 * SensorTypeToAndroidSensorMapper, each obtained from its own stored Provider.
 */
package com.briletec.liveart.data.repositories;

import android.content.Context;

import com.briletec.liveart.data.mappers.SensorTypeToAndroidSensorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OSRepositoryImpl_Factory implements Factory<OSRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SensorTypeToAndroidSensorMapper> sensorTypeToAndroidSensorMapperProvider;

  public OSRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<SensorTypeToAndroidSensorMapper> sensorTypeToAndroidSensorMapperProvider) {
    this.contextProvider = contextProvider;
    this.sensorTypeToAndroidSensorMapperProvider = sensorTypeToAndroidSensorMapperProvider;
  }

  @Override
  public OSRepositoryImpl get() {
    // The Context is fetched before the mapper. Both are resolved on each get call, so
    // constructing or holding this factory resolves neither dependency.
    return newInstance(contextProvider.get(), sensorTypeToAndroidSensorMapperProvider.get());
  }

  public static OSRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<SensorTypeToAndroidSensorMapper> sensorTypeToAndroidSensorMapperProvider) {
    // Returns a new factory bound to the given providers; factories made by separate calls share
    // nothing.
    return new OSRepositoryImpl_Factory(contextProvider, sensorTypeToAndroidSensorMapperProvider);
  }

  public static OSRepositoryImpl newInstance(Context context,
      SensorTypeToAndroidSensorMapper sensorTypeToAndroidSensorMapper) {
    // Arguments go to the repository constructor in context, mapper order, matching create and the
    // factory constructor.
    return new OSRepositoryImpl(context, sensorTypeToAndroidSensorMapper);
  }
}
