package com.briletec.liveart.domain.usecases.wallpapers;

import dagger.internal.Factory;

public final class GetWallpaperPermissionsUseCase_Factory implements Factory<GetWallpaperPermissionsUseCase> {
  @Override
  public GetWallpaperPermissionsUseCase get() {
    return newInstance();
  }

  public static GetWallpaperPermissionsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetWallpaperPermissionsUseCase newInstance() {
    return new GetWallpaperPermissionsUseCase();
  }

  /**
   * The holder class is initialized on the first create() call, and JVM class-initialization rules
   * guarantee the factory is constructed exactly once.
   */
  private static final class InstanceHolder {
    private static final GetWallpaperPermissionsUseCase_Factory INSTANCE = new GetWallpaperPermissionsUseCase_Factory();
  }
}
