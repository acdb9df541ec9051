/*
 * Provides ImageDecoder objects to Dagger with no dependencies; get returns a new decoder each
 * time, while create reuses one lazily built factory.
 */
package com.briletec.liveart.data.datasources.local;

import dagger.internal.Factory;

public final class ImageDecoder_Factory implements Factory<ImageDecoder> {
  @Override
  public ImageDecoder get() {
    return newInstance();
  }

  public static ImageDecoder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageDecoder newInstance() {
    return new ImageDecoder();
  }

  private static final class InstanceHolder {
    private static final ImageDecoder_Factory INSTANCE = new ImageDecoder_Factory();
  }
}
