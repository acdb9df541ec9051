/*
 * Supplies GetTiledImageUseCase with an Android Context taken from a provider; each get() resolves
 * the Context and constructs a new use case.
 */
package com.briletec.liveart.domainandroid.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTiledImageUseCase_Factory implements Factory<GetTiledImageUseCase> {
  /**
   * Which Context this yields depends on the binding behind the provider; the factory passes it
   * through unchanged.
   */
  private final Provider<Context> contextProvider;

  public GetTiledImageUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetTiledImageUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static GetTiledImageUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetTiledImageUseCase_Factory(contextProvider);
  }

  public static GetTiledImageUseCase newInstance(Context context) {
    return new GetTiledImageUseCase(context);
  }
}
