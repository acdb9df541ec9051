/*
 * Supplies the CacheManager held by a GeneralModule to the Dagger graph. Both get() and the static
 * getCacheManager call the module's getCacheManager on each request. A null result is rejected
 * with a NullPointerException instead of being injected.
 */
package com.briletec.liveart.di;

import com.briletec.utils.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralModule_GetCacheManagerFactory implements Factory<CacheManager> {
  private final GeneralModule module;

  public GeneralModule_GetCacheManagerFactory(GeneralModule module) {
    this.module = module;
  }

  @Override
  public CacheManager get() {
    return getCacheManager(module);
  }

  public static GeneralModule_GetCacheManagerFactory create(GeneralModule module) {
    return new GeneralModule_GetCacheManagerFactory(module);
  }

  public static CacheManager getCacheManager(GeneralModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCacheManager());
  }
}
