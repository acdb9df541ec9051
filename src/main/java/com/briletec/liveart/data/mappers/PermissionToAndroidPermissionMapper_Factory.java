/*
 * Provides PermissionToAndroidPermissionMapper instances through a shared Dagger factory; nothing
 * is cached, so each get produces a distinct mapper.
 */
package com.briletec.liveart.data.mappers;

import dagger.internal.Factory;

public final class PermissionToAndroidPermissionMapper_Factory implements Factory<PermissionToAndroidPermissionMapper> {
  @Override
  public PermissionToAndroidPermissionMapper get() {
    return newInstance();
  }

  public static PermissionToAndroidPermissionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionToAndroidPermissionMapper newInstance() {
    return new PermissionToAndroidPermissionMapper();
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialization builds this single factory the first time create reaches
     * InstanceHolder.
     */
    private static final PermissionToAndroidPermissionMapper_Factory INSTANCE = new PermissionToAndroidPermissionMapper_Factory();
  }
}
