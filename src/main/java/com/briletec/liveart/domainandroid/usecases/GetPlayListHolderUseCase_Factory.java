/*
 * Supplies GetPlayListHolderUseCase from a ResourcesRepository provider. Each get() resolves the
 * repository and constructs a new use case, and create() returns a new factory on each call.
 */
package com.briletec.liveart.domainandroid.usecases;

import com.briletec.liveart.domain.repositories.ResourcesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPlayListHolderUseCase_Factory implements Factory<GetPlayListHolderUseCase> {
  private final Provider<ResourcesRepository> repositoryProvider;

  public GetPlayListHolderUseCase_Factory(Provider<ResourcesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPlayListHolderUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPlayListHolderUseCase_Factory create(
      Provider<ResourcesRepository> repositoryProvider) {
    return new GetPlayListHolderUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from an already-resolved repository, the same path get() takes
   * after calling the provider.
   */
  public static GetPlayListHolderUseCase newInstance(ResourcesRepository repository) {
    return new GetPlayListHolderUseCase(repository);
  }
}
