/*
 * Supplies GetAppliedWallpaperLayersUseCase, which combines the domain-layer
 * GetAppliedWallpaperLinkUseCase with the Android-layer LayersRepository. Both come from providers
 * held by the factory and are resolved only inside get(), which builds a new use case on each
 * call. newInstance() is the single construction point that both get() and outside callers use.
 */
package com.briletec.liveart.domainandroid.usecases;

import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;
import com.briletec.liveart.domainandroid.repositories.LayersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppliedWallpaperLayersUseCase_Factory implements Factory<GetAppliedWallpaperLayersUseCase> {
  private final Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider;

  /**
   * Held as a provider so the repository binding is looked up on each get() call rather than fixed
   * when the factory is built.
   */
  private final Provider<LayersRepository> layersRepositoryProvider;

  public GetAppliedWallpaperLayersUseCase_Factory(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    this.getAppliedWallpaperLinkUseCaseProvider = getAppliedWallpaperLinkUseCaseProvider;
    this.layersRepositoryProvider = layersRepositoryProvider;
  }

  @Override
  public GetAppliedWallpaperLayersUseCase get() {
    // The link use case is resolved first, then the repository, matching constructor order.
    return newInstance(getAppliedWallpaperLinkUseCaseProvider.get(), layersRepositoryProvider.get());
  }

  public static GetAppliedWallpaperLayersUseCase_Factory create(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    return new GetAppliedWallpaperLayersUseCase_Factory(getAppliedWallpaperLinkUseCaseProvider, layersRepositoryProvider);
  }

  public static GetAppliedWallpaperLayersUseCase newInstance(
      GetAppliedWallpaperLinkUseCase getAppliedWallpaperLinkUseCase,
      LayersRepository layersRepository) {
    return new GetAppliedWallpaperLayersUseCase(getAppliedWallpaperLinkUseCase, layersRepository);
  }
}
