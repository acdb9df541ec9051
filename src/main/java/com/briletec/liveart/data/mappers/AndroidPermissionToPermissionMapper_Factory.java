/*
 * Hands Dagger a single shared factory with no dependencies, whose get and newInstance each
 * construct a new AndroidPermissionToPermissionMapper.
 */
package com.briletec.liveart.data.mappers;

import dagger.internal.Factory;

public final class AndroidPermissionToPermissionMapper_Factory implements Factory<AndroidPermissionToPermissionMapper> {
  @Override
  public AndroidPermissionToPermissionMapper get() {
    return newInstance();
  }

  public static AndroidPermissionToPermissionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidPermissionToPermissionMapper newInstance() {
    return new AndroidPermissionToPermissionMapper();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this once, when create first loads InstanceHolder, so every create call
     * returns this same object.
     */
    private static final AndroidPermissionToPermissionMapper_Factory INSTANCE = new AndroidPermissionToPermissionMapper_Factory();
  }
}
