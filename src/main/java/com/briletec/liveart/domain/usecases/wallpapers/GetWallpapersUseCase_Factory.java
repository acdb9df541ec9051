/*
 * Supplies GetWallpapersUseCase by combining a local and a remote wallpapers use case taken from
 * two providers. Neither provider is consulted until get(), and each get() asks both again and
 * returns a new use case.
 */
package com.briletec.liveart.domain.usecases.wallpapers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWallpapersUseCase_Factory implements Factory<GetWallpapersUseCase> {
  private final Provider<GetLocalWallpapersUseCase> getLocalWallpapersUseCaseProvider;

  private final Provider<GetRemoteWallpapersUseCase> getRemoteWallpapersUseCaseProvider;

  public GetWallpapersUseCase_Factory(
      Provider<GetLocalWallpapersUseCase> getLocalWallpapersUseCaseProvider,
      Provider<GetRemoteWallpapersUseCase> getRemoteWallpapersUseCaseProvider) {
    this.getLocalWallpapersUseCaseProvider = getLocalWallpapersUseCaseProvider;
    this.getRemoteWallpapersUseCaseProvider = getRemoteWallpapersUseCaseProvider;
  }

  @Override
  public GetWallpapersUseCase get() {
    // The local provider is resolved before the remote one because Java evaluates arguments left
    // to right; if the local provider throws, the remote provider is never called.
    return newInstance(getLocalWallpapersUseCaseProvider.get(), getRemoteWallpapersUseCaseProvider.get());
  }

  public static GetWallpapersUseCase_Factory create(
      Provider<GetLocalWallpapersUseCase> getLocalWallpapersUseCaseProvider,
      Provider<GetRemoteWallpapersUseCase> getRemoteWallpapersUseCaseProvider) {
    return new GetWallpapersUseCase_Factory(getLocalWallpapersUseCaseProvider, getRemoteWallpapersUseCaseProvider);
  }

  public static GetWallpapersUseCase newInstance(
      GetLocalWallpapersUseCase getLocalWallpapersUseCase,
      GetRemoteWallpapersUseCase getRemoteWallpapersUseCase) {
    return new GetWallpapersUseCase(getLocalWallpapersUseCase, getRemoteWallpapersUseCase);
  }
}
