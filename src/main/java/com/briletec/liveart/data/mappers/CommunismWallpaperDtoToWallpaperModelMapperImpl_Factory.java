/*
 * Gives Dagger a single reusable factory for CommunismWallpaperDtoToWallpaperModelMapperImpl; the
 * mapper takes no dependencies, so get just defers to newInstance, which calls the no-argument
 * constructor each time.
 */
package com.briletec.liveart.data.mappers;

import dagger.internal.Factory;

public final class CommunismWallpaperDtoToWallpaperModelMapperImpl_Factory implements Factory<CommunismWallpaperDtoToWallpaperModelMapperImpl> {
  @Override
  public CommunismWallpaperDtoToWallpaperModelMapperImpl get() {
    return newInstance();
  }

  public static CommunismWallpaperDtoToWallpaperModelMapperImpl_Factory create() {
    // Returns the lazily built holder instance rather than a new factory, so repeated calls yield
    // the same object.
    return InstanceHolder.INSTANCE;
  }

  public static CommunismWallpaperDtoToWallpaperModelMapperImpl newInstance() {
    return new CommunismWallpaperDtoToWallpaperModelMapperImpl();
  }

  private static final class InstanceHolder {
    private static final CommunismWallpaperDtoToWallpaperModelMapperImpl_Factory INSTANCE = new CommunismWallpaperDtoToWallpaperModelMapperImpl_Factory();
  }
}
