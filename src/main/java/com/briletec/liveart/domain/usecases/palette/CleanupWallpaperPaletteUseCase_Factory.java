/*
 * Builds CleanupWallpaperPaletteUseCase objects through Dagger's Factory interface, using three
 * injected providers: the applied-wallpaper-link use case, the playlist-elements use case and the
 * palette repository. The constructor or create() only stores the providers. Each get() resolves
 * all three and hands the results to newInstance, which passes them straight to the use case
 * constructor. Nothing is cached here, so every get() returns a new use case. Whether its
 * dependencies are shared depends only on what each provider returns.
 */
package com.briletec.liveart.domain.usecases.palette;

import com.briletec.liveart.domain.repositories.PaletteRepository;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanupWallpaperPaletteUseCase_Factory implements Factory<CleanupWallpaperPaletteUseCase> {
  private final Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider;

  private final Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider;

  private final Provider<PaletteRepository> paletteRepositoryProvider;

  public CleanupWallpaperPaletteUseCase_Factory(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<PaletteRepository> paletteRepositoryProvider) {
    this.getAppliedWallpaperLinkUseCaseProvider = getAppliedWallpaperLinkUseCaseProvider;
    this.getPlayListElementsUseCaseProvider = getPlayListElementsUseCaseProvider;
    this.paletteRepositoryProvider = paletteRepositoryProvider;
  }

  @Override
  public CleanupWallpaperPaletteUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. If one
    // throws, the later ones are never called and no use case is built.
    return newInstance(getAppliedWallpaperLinkUseCaseProvider.get(), getPlayListElementsUseCaseProvider.get(), paletteRepositoryProvider.get());
  }

  public static CleanupWallpaperPaletteUseCase_Factory create(
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<PaletteRepository> paletteRepositoryProvider) {
    return new CleanupWallpaperPaletteUseCase_Factory(getAppliedWallpaperLinkUseCaseProvider, getPlayListElementsUseCaseProvider, paletteRepositoryProvider);
  }

  /**
   * Builds the use case from objects already in hand, with no providers. The order gawluc, gpleuc,
   * repository matches the use case constructor and must follow it if that constructor changes.
   */
  public static CleanupWallpaperPaletteUseCase newInstance(
      GetAppliedWallpaperLinkUseCase gawluc, GetPlayListElementsUseCase gpleuc,
      PaletteRepository repository) {
    return new CleanupWallpaperPaletteUseCase(gawluc, gpleuc, repository);
  }
}
