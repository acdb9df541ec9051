/*
 * Creates ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase objects from four dependency
 * providers held as fields. The constructor and create only store the providers. Each get call
 * resolves all four providers and hands the results to newInstance, which calls the use case
 * constructor. Code that already has the four dependencies can call newInstance directly and skip
 * the providers.
 */
package com.briletec.liveart.domainandroid.usecases.palette;

import com.briletec.liveart.domain.repositories.PaletteRepository;
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpaperUseCase;
import com.briletec.liveart.domainandroid.usecases.images.GetLocalOrRemoteImageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase_Factory implements Factory<ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase> {
  /**
   * The providers are kept unresolved, so a dependency is looked up only when get runs, and again
   * on every later get.
   */
  private final Provider<GetLocalOrRemoteWallpaperUseCase> getLocalOrRemoteWallpaperUseCaseProvider;

  private final Provider<GetLocalOrRemoteImageUseCase> getLocalOrRemoteImageUseCaseProvider;

  private final Provider<ComputeBitmapPaletteUseCae> computeBitmapPaletteUseCaseProvider;

  private final Provider<PaletteRepository> paletteRepositoryProvider;

  /**
   * Stores the providers without calling them, so building the factory does not require the
   * dependencies to be available yet.
   */
  public ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase_Factory(
      Provider<GetLocalOrRemoteWallpaperUseCase> getLocalOrRemoteWallpaperUseCaseProvider,
      Provider<GetLocalOrRemoteImageUseCase> getLocalOrRemoteImageUseCaseProvider,
      Provider<ComputeBitmapPaletteUseCae> computeBitmapPaletteUseCaseProvider,
      Provider<PaletteRepository> paletteRepositoryProvider) {
    this.getLocalOrRemoteWallpaperUseCaseProvider = getLocalOrRemoteWallpaperUseCaseProvider;
    this.getLocalOrRemoteImageUseCaseProvider = getLocalOrRemoteImageUseCaseProvider;
    this.computeBitmapPaletteUseCaseProvider = computeBitmapPaletteUseCaseProvider;
    this.paletteRepositoryProvider = paletteRepositoryProvider;
  }

  @Override
  public ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase get() {
    // Arguments are resolved left to right in the order the use case constructor expects them;
    // each get returns a new use case object.
    return newInstance(getLocalOrRemoteWallpaperUseCaseProvider.get(), getLocalOrRemoteImageUseCaseProvider.get(), computeBitmapPaletteUseCaseProvider.get(), paletteRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; it returns a new factory on every call rather than a
   * shared one.
   */
  public static ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase_Factory create(Provider<GetLocalOrRemoteWallpaperUseCase> getLocalOrRemoteWallpaperUseCaseProvider, Provider<GetLocalOrRemoteImageUseCase> getLocalOrRemoteImageUseCaseProvider, Provider<ComputeBitmapPaletteUseCae> computeBitmapPaletteUseCaseProvider, Provider<PaletteRepository> paletteRepositoryProvider) {
    return new ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase_Factory(getLocalOrRemoteWallpaperUseCaseProvider, getLocalOrRemoteImageUseCaseProvider, computeBitmapPaletteUseCaseProvider, paletteRepositoryProvider);
  }

  /**
   * Builds the use case straight from ready instances, with no provider lookups.
   */
  public static ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase newInstance(GetLocalOrRemoteWallpaperUseCase getLocalOrRemoteWallpaperUseCase, GetLocalOrRemoteImageUseCase getLocalOrRemoteImageUseCase, ComputeBitmapPaletteUseCae computeBitmapPaletteUseCase, PaletteRepository paletteRepository) {
    return new ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase(getLocalOrRemoteWallpaperUseCase, getLocalOrRemoteImageUseCase, computeBitmapPaletteUseCase, paletteRepository);
  }
}
