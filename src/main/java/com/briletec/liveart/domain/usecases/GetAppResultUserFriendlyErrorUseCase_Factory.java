/*
 * Builds GetAppResultUserFriendlyErrorUseCase from a ResourcesRepository supplied through a
 * Provider. The provider is stored at construction and queried only inside get(), so the
 * repository is resolved each time a use case is built, not when the factory is created.
 */
package com.briletec.liveart.domain.usecases;

import com.briletec.liveart.domain.repositories.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppResultUserFriendlyErrorUseCase_Factory implements Factory<GetAppResultUserFriendlyErrorUseCase> {
  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public GetAppResultUserFriendlyErrorUseCase_Factory(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public GetAppResultUserFriendlyErrorUseCase get() {
    // Whether repeated get() calls share one repository depends on the provider passed to
    // create().
    return newInstance(resourcesRepositoryProvider.get());
  }

  public static GetAppResultUserFriendlyErrorUseCase_Factory create(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new GetAppResultUserFriendlyErrorUseCase_Factory(resourcesRepositoryProvider);
  }

  public static GetAppResultUserFriendlyErrorUseCase newInstance(
      ResourcesRepository resourcesRepository) {
    return new GetAppResultUserFriendlyErrorUseCase(resourcesRepository);
  }
}
