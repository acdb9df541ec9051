/*
 * Factory for WallpaperProductMapper, which takes no constructor arguments, so the single factory
 * object returned by create() serves all callers.
 */
package com.briletec.liveart.domain.mappers;

import dagger.internal.Factory;

public final class WallpaperProductMapper_Factory implements Factory<WallpaperProductMapper> {
  @Override
  public WallpaperProductMapper get() {
    return newInstance();
  }

  public static WallpaperProductMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a new mapper on each call; no instance is kept.
   */
  public static WallpaperProductMapper newInstance() {
    return new WallpaperProductMapper();
  }

  private static final class InstanceHolder {
    private static final WallpaperProductMapper_Factory INSTANCE = new WallpaperProductMapper_Factory();
  }
}
