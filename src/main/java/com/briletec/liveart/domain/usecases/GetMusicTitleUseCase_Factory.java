/*
 * Produces GetMusicTitleUseCase instances. Each get() pulls a ResourcesRepository from the stored
 * provider and passes it to the use case constructor through newInstance().
 */
package com.briletec.liveart.domain.usecases;

import com.briletec.liveart.domain.repositories.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMusicTitleUseCase_Factory implements Factory<GetMusicTitleUseCase> {
  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public GetMusicTitleUseCase_Factory(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public GetMusicTitleUseCase get() {
    return newInstance(resourcesRepositoryProvider.get());
  }

  public static GetMusicTitleUseCase_Factory create(
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new GetMusicTitleUseCase_Factory(resourcesRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case directly, without going through
   * the provider.
   */
  public static GetMusicTitleUseCase newInstance(ResourcesRepository resourcesRepository) {
    return new GetMusicTitleUseCase(resourcesRepository);
  }
}
