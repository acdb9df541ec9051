/*
 * Adapts GeneralModule.getFileCacheSource into a Dagger Factory of CacheSource. get() delegates to
 * the static helper, which asks the module again on every call.
 */
package com.briletec.liveart.di;

import com.briletec.requests.cache.CacheSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralModule_GetFileCacheSourceFactory implements Factory<CacheSource> {
  private final GeneralModule module;

  public GeneralModule_GetFileCacheSourceFactory(GeneralModule module) {
    this.module = module;
  }

  @Override
  public CacheSource get() {
    return getFileCacheSource(module);
  }

  public static GeneralModule_GetFileCacheSourceFactory create(GeneralModule module) {
    return new GeneralModule_GetFileCacheSourceFactory(module);
  }

  public static CacheSource getFileCacheSource(GeneralModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // consumers never receive a null cache source.
    return Preconditions.checkNotNullFromProvides(instance.getFileCacheSource());
  }
}
