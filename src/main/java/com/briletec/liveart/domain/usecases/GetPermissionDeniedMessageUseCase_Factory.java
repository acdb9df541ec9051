/*
 * Wires a ResourcesRepository provider into GetPermissionDeniedMessageUseCase. create() and the
 * public constructor are equivalent. get() resolves the repository at call time and hands it to
 * newInstance(), so each call returns a new use case object.
 */
package com.briletec.liveart.domain.usecases;

import com.briletec.liveart.domain.repositories.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPermissionDeniedMessageUseCase_Factory implements Factory<GetPermissionDeniedMessageUseCase> {
  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public GetPermissionDeniedMessageUseCase_Factory(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public GetPermissionDeniedMessageUseCase get() {
    return newInstance(resourcesRepositoryProvider.get());
  }

  public static GetPermissionDeniedMessageUseCase_Factory create(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new GetPermissionDeniedMessageUseCase_Factory(resourcesRepositoryProvider);
  }

  /**
   * Static entry point used by get(), so a change to the use case's constructor needs only this
   * one call updated.
   */
  public static GetPermissionDeniedMessageUseCase newInstance(
      ResourcesRepository resourcesRepository) {
    return new GetPermissionDeniedMessageUseCase(resourcesRepository);
  }
}
