package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for saving a new playlist order; it pairs the element loader with the repository that
 * stores the result.
 */
public final class PutNewPlayListOrderUseCase_Factory
    implements Factory<PutNewPlayListOrderUseCase> {
  private final Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider;

  private final Provider<PlayListRepository> playListRepositoryProvider;

  public PutNewPlayListOrderUseCase_Factory(
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    this.getPlayListElementsUseCaseProvider = getPlayListElementsUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
  }

  @Override
  public PutNewPlayListOrderUseCase get() {
    // Both providers are read on each get, so the use case is built fresh each time and is not
    // kept by this factory.
    return newInstance(getPlayListElementsUseCaseProvider.get(), playListRepositoryProvider.get());
  }

  public static PutNewPlayListOrderUseCase_Factory create(
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    return new PutNewPlayListOrderUseCase_Factory(getPlayListElementsUseCaseProvider, playListRepositoryProvider);
  }

  /**
   * Builds the use case from dependencies already resolved, with the loader first and the
   * repository second, as the constructor requires.
   */
  public static PutNewPlayListOrderUseCase newInstance(
      GetPlayListElementsUseCase getPlayListElementsUseCase,
      PlayListRepository playListRepository) {
    return new PutNewPlayListOrderUseCase(getPlayListElementsUseCase, playListRepository);
  }
}
