/*
 * Supplies GetWallpaperSensorsUseCase, which needs no dependencies; get() builds a new use case on
 * each call, while create() always returns one shared factory.
 */
package com.briletec.liveart.domain.usecases.wallpapers;

import dagger.internal.Factory;

public final class GetWallpaperSensorsUseCase_Factory implements Factory<GetWallpaperSensorsUseCase> {
  @Override
  public GetWallpaperSensorsUseCase get() {
    return newInstance();
  }

  public static GetWallpaperSensorsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetWallpaperSensorsUseCase newInstance() {
    return new GetWallpaperSensorsUseCase();
  }

  /**
   * Holder idiom: the shared factory is created once, on first access to this class, under the
   * JVM's class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final GetWallpaperSensorsUseCase_Factory INSTANCE = new GetWallpaperSensorsUseCase_Factory();
  }
}
