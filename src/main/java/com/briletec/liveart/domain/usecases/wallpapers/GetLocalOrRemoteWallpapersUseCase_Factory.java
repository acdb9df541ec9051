package com.briletec.liveart.domain.usecases.wallpapers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalOrRemoteWallpapersUseCase_Factory implements Factory<GetLocalOrRemoteWallpapersUseCase> {
  private final Provider<GetLocalWallpapersUseCase> getLocalWallpapersUseCaseProvider;

  private final Provider<GetRemoteWallpapersUseCase> getRemoteWallpapersUseCaseProvider;

  public GetLocalOrRemoteWallpapersUseCase_Factory(
      Provider<GetLocalWallpapersUseCase> getLocalWallpapersUseCaseProvider,
      Provider<GetRemoteWallpapersUseCase> getRemoteWallpapersUseCaseProvider) {
    this.getLocalWallpapersUseCaseProvider = getLocalWallpapersUseCaseProvider;
    this.getRemoteWallpapersUseCaseProvider = getRemoteWallpapersUseCaseProvider;
  }

  @Override
  public GetLocalOrRemoteWallpapersUseCase get() {
    // Arguments are evaluated left to right, so the local provider is queried before the remote
    // one. If the local lookup throws, the remote provider is never called and no use case is
    // built.
    return newInstance(getLocalWallpapersUseCaseProvider.get(), getRemoteWallpapersUseCaseProvider.get());
  }

  public static GetLocalOrRemoteWallpapersUseCase_Factory create(
      Provider<GetLocalWallpapersUseCase> getLocalWallpapersUseCaseProvider,
      Provider<GetRemoteWallpapersUseCase> getRemoteWallpapersUseCaseProvider) {
    return new GetLocalOrRemoteWallpapersUseCase_Factory(getLocalWallpapersUseCaseProvider, getRemoteWallpapersUseCaseProvider);
  }

  /**
   * Parameter order is local first, then remote, matching the constructor call below.
   */
  public static GetLocalOrRemoteWallpapersUseCase newInstance(
      GetLocalWallpapersUseCase getLocalWallpapersUseCase,
      GetRemoteWallpapersUseCase getRemoteWallpapersUseCase) {
    return new GetLocalOrRemoteWallpapersUseCase(getLocalWallpapersUseCase, getRemoteWallpapersUseCase);
  }
}
