/*
 * Supplies IsWallpaperTouchableInPreviewUseCase objects, which take no dependencies. create()
 * returns one shared factory, held lazily in a nested class, and get() builds a new use case on
 * each call.
 */
package com.briletec.liveart.domain.usecases.previews;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsWallpaperTouchableInPreviewUseCase_Factory implements Factory<IsWallpaperTouchableInPreviewUseCase> {
  @Override
  public IsWallpaperTouchableInPreviewUseCase get() {
    return newInstance();
  }

  public static IsWallpaperTouchableInPreviewUseCase_Factory create() {
    // Every call returns the same factory. The JVM creates it when InstanceHolder is first
    // initialized on this access.
    return InstanceHolder.INSTANCE;
  }

  public static IsWallpaperTouchableInPreviewUseCase newInstance() {
    // Constructs a new use case each time; there is no caching, unlike the factory itself.
    return new IsWallpaperTouchableInPreviewUseCase();
  }

  private static final class InstanceHolder {
    private static final IsWallpaperTouchableInPreviewUseCase_Factory INSTANCE = new IsWallpaperTouchableInPreviewUseCase_Factory();
  }
}
