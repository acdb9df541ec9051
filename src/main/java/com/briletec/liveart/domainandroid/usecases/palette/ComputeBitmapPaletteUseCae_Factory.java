/*
 * Supplies ComputeBitmapPaletteUseCae objects, which need no dependencies, through one shared
 * factory object; get still makes a fresh use case on every call.
 */
package com.briletec.liveart.domainandroid.usecases.palette;

import dagger.internal.Factory;

public final class ComputeBitmapPaletteUseCae_Factory implements Factory<ComputeBitmapPaletteUseCae> {
  @Override
  public ComputeBitmapPaletteUseCae get() {
    return newInstance();
  }

  public static ComputeBitmapPaletteUseCae_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComputeBitmapPaletteUseCae newInstance() {
    return new ComputeBitmapPaletteUseCae();
  }

  /**
   * The holder class is initialised only on first access, so INSTANCE is created lazily and once,
   * and every create call returns that same factory.
   */
  private static final class InstanceHolder {
    private static final ComputeBitmapPaletteUseCae_Factory INSTANCE = new ComputeBitmapPaletteUseCae_Factory();
  }
}
