/*
 * Supplies IsWallpaperReadyToBuyUseCase objects, which need no dependencies. One factory object is
 * shared, while get() still builds a new use case on each call.
 */
package com.briletec.liveart.domain.usecases.previews;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsWallpaperReadyToBuyUseCase_Factory implements Factory<IsWallpaperReadyToBuyUseCase> {
  @Override
  public IsWallpaperReadyToBuyUseCase get() {
    return newInstance();
  }

  public static IsWallpaperReadyToBuyUseCase_Factory create() {
    // Returns the shared factory from InstanceHolder. The JVM creates it the first time this line
    // reads INSTANCE.
    return InstanceHolder.INSTANCE;
  }

  public static IsWallpaperReadyToBuyUseCase newInstance() {
    return new IsWallpaperReadyToBuyUseCase();
  }

  private static final class InstanceHolder {
    private static final IsWallpaperReadyToBuyUseCase_Factory INSTANCE = new IsWallpaperReadyToBuyUseCase_Factory();
  }
}
