/*
 * Dagger factory for WallpaperDtoToWallpaperModelMapperImpl: one shared factory, reached through
 * create, builds a new mapper with the no-argument constructor on every get.
 */
package com.briletec.liveart.data.mappers;

import dagger.internal.Factory;

public final class WallpaperDtoToWallpaperModelMapperImpl_Factory implements Factory<WallpaperDtoToWallpaperModelMapperImpl> {
  @Override
  public WallpaperDtoToWallpaperModelMapperImpl get() {
    return newInstance();
  }

  public static WallpaperDtoToWallpaperModelMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WallpaperDtoToWallpaperModelMapperImpl newInstance() {
    return new WallpaperDtoToWallpaperModelMapperImpl();
  }

  private static final class InstanceHolder {
    /**
     * Set once by the JVM when InstanceHolder first loads, so the factory exists only after create
     * is first called.
     */
    private static final WallpaperDtoToWallpaperModelMapperImpl_Factory INSTANCE = new WallpaperDtoToWallpaperModelMapperImpl_Factory();
  }
}
