/*
 * Produces PermissionsRepositoryImpl objects for Dagger by combining an Android Context with a
 * PermissionToAndroidPermissionMapper. Both are supplied lazily through providers stored in the
 * factory.
 */
package com.briletec.liveart.data.repositories;

import android.content.Context;

import com.briletec.liveart.data.mappers.PermissionToAndroidPermissionMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsRepositoryImpl_Factory implements Factory<PermissionsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionToAndroidPermissionMapper> permissionToAndroidPermissionMapperProvider;

  public PermissionsRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<PermissionToAndroidPermissionMapper> permissionToAndroidPermissionMapperProvider) {
    this.contextProvider = contextProvider;
    this.permissionToAndroidPermissionMapperProvider = permissionToAndroidPermissionMapperProvider;
  }

  @Override
  public PermissionsRepositoryImpl get() {
    // The Context is requested first, then the mapper. Each get repeats both lookups and returns a
    // new repository, so this factory caches no repository.
    return newInstance(contextProvider.get(), permissionToAndroidPermissionMapperProvider.get());
  }

  public static PermissionsRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<PermissionToAndroidPermissionMapper> permissionToAndroidPermissionMapperProvider) {
    // Each call makes a distinct factory tied to the passed providers, unlike the holder-based
    // factories for types without dependencies.
    return new PermissionsRepositoryImpl_Factory(contextProvider, permissionToAndroidPermissionMapperProvider);
  }

  public static PermissionsRepositoryImpl newInstance(Context context,
      PermissionToAndroidPermissionMapper permissionToAndroidPermissionMapper) {
    return new PermissionsRepositoryImpl(context, permissionToAndroidPermissionMapper);
  }
}
