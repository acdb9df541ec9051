/*
 * Produces GetActivePlayListElement for Dagger from one GetAppliedWallpaperLinkUseCase provider.
 * get() resolves that provider on each call and hands the result to newInstance(), the single
 * place the use case is constructed.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActivePlayListElement_Factory
    implements Factory<GetActivePlayListElement> {
  private final Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider;

  public GetActivePlayListElement_Factory(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider) {
    this.getAppliedWallpaperLinkUseCaseProvider = getAppliedWallpaperLinkUseCaseProvider;
  }

  @Override
  public GetActivePlayListElement get() {
    // The provider is consulted here, not in the constructor, so each get() builds a new use case
    // around whatever the provider returns at that moment.
    return newInstance(getAppliedWallpaperLinkUseCaseProvider.get());
  }

  public static GetActivePlayListElement_Factory create(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider) {
    return new GetActivePlayListElement_Factory(getAppliedWallpaperLinkUseCaseProvider);
  }

  public static GetActivePlayListElement newInstance(
      GetAppliedWallpaperLinkUseCase getAppliedWallpaperLinkUseCase) {
    return new GetActivePlayListElement(getAppliedWallpaperLinkUseCase);
  }
}
