/*
 * Stateless factory for GetImageUrlUseCase. create() returns the lazily built shared factory, and
 * each get() constructs a new use case through newInstance().
 */
package com.briletec.liveart.domain.usecases;

import dagger.internal.Factory;

public final class GetImageUrlUseCase_Factory implements Factory<GetImageUrlUseCase> {
  @Override
  public GetImageUrlUseCase get() {
    return newInstance();
  }

  public static GetImageUrlUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetImageUrlUseCase newInstance() {
    return new GetImageUrlUseCase();
  }

  private static final class InstanceHolder {
    private static final GetImageUrlUseCase_Factory INSTANCE = new GetImageUrlUseCase_Factory();
  }
}
