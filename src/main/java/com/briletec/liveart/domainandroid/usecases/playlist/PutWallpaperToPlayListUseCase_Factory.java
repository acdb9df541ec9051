/*
 * Creates PutWallpaperToPlayListUseCase objects from eight dependency providers: use cases for
 * image URLs, layer cleanup, analytics events, palette computation and palette cleanup, plus the
 * playlist, layers and files repositories. One of these is the same
 * ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase type that the palette factory in this
 * document builds. The constructor and create only store the providers. Each get call resolves all
 * eight providers and passes the results to newInstance, which calls the use case constructor. The
 * parameter order is the same in the constructor, create and newInstance.
 */
package com.briletec.liveart.domainandroid.usecases.playlist;

import com.briletec.liveart.domain.repositories.FilesRepository;
import com.briletec.liveart.domain.repositories.PlayListRepository;
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.palette.CleanupWallpaperPaletteUseCase;
import com.briletec.liveart.domainandroid.repositories.LayersRepository;
import com.briletec.liveart.domainandroid.usecases.layers.CleanupLayersUseCase;
import com.briletec.liveart.domainandroid.usecases.palette.ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutWallpaperToPlayListUseCase_Factory implements Factory<PutWallpaperToPlayListUseCase> {
  /**
   * Each provider field is read only inside get, so dependency lookup is deferred until a use case
   * is actually requested.
   */
  private final Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider;

  private final Provider<CleanupLayersUseCase> cleanupLayersUseCaseProvider;

  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase> computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider;

  private final Provider<CleanupWallpaperPaletteUseCase> cleanupWallpaperPaletteUseCaseProvider;

  private final Provider<PlayListRepository> playListRepositoryProvider;

  private final Provider<LayersRepository> layersRepositoryProvider;

  private final Provider<FilesRepository> filesRepositoryProvider;

  /**
   * Only assigns fields; no provider is called here, so construction cannot fail because a
   * dependency is unavailable.
   */
  public PutWallpaperToPlayListUseCase_Factory(
      Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider,
      Provider<CleanupLayersUseCase> cleanupLayersUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase> computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider,
      Provider<CleanupWallpaperPaletteUseCase> cleanupWallpaperPaletteUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider,
      Provider<LayersRepository> layersRepositoryProvider,
      Provider<FilesRepository> filesRepositoryProvider) {
    this.getImageUrlUseCaseProvider = getImageUrlUseCaseProvider;
    this.cleanupLayersUseCaseProvider = cleanupLayersUseCaseProvider;
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider = computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider;
    this.cleanupWallpaperPaletteUseCaseProvider = cleanupWallpaperPaletteUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
    this.layersRepositoryProvider = layersRepositoryProvider;
    this.filesRepositoryProvider = filesRepositoryProvider;
  }

  @Override
  public PutWallpaperToPlayListUseCase get() {
    // Resolves every provider once per call, in the order of the PutWallpaperToPlayListUseCase
    // constructor parameters. Every get therefore produces a new use case object, even if some
    // providers hand back shared dependencies. If a new dependency is added to the use case, it
    // needs a field, a constructor parameter, a create parameter and a matching position here and
    // in newInstance.
    return newInstance(getImageUrlUseCaseProvider.get(), cleanupLayersUseCaseProvider.get(), sendAnalyticsEventUseCaseProvider.get(), computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider.get(), cleanupWallpaperPaletteUseCaseProvider.get(), playListRepositoryProvider.get(), layersRepositoryProvider.get(), filesRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call builds a separate factory holding the given
   * providers.
   */
  public static PutWallpaperToPlayListUseCase_Factory create(
      Provider<GetImageUrlUseCase> getImageUrlUseCaseProvider,
      Provider<CleanupLayersUseCase> cleanupLayersUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase> computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider,
      Provider<CleanupWallpaperPaletteUseCase> cleanupWallpaperPaletteUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider,
      Provider<LayersRepository> layersRepositoryProvider,
      Provider<FilesRepository> filesRepositoryProvider) {
    return new PutWallpaperToPlayListUseCase_Factory(getImageUrlUseCaseProvider, cleanupLayersUseCaseProvider, sendAnalyticsEventUseCaseProvider, computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider, cleanupWallpaperPaletteUseCaseProvider, playListRepositoryProvider, layersRepositoryProvider, filesRepositoryProvider);
  }

  /**
   * Builds the use case from already-resolved dependencies, so callers that hold real instances
   * can skip the provider lookups entirely.
   */
  public static PutWallpaperToPlayListUseCase newInstance(
      GetImageUrlUseCase getImageUrlUseCase,
      CleanupLayersUseCase cleanupLayersUseCase,
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase,
      ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase computeAndSaveWallpaperPaletteBySmallPreviewUseCase,
      CleanupWallpaperPaletteUseCase cleanupWallpaperPaletteUseCase,
      PlayListRepository playListRepository,
      LayersRepository layersRepository,
      FilesRepository filesRepository) {
    return new PutWallpaperToPlayListUseCase(getImageUrlUseCase, cleanupLayersUseCase, sendAnalyticsEventUseCase, computeAndSaveWallpaperPaletteBySmallPreviewUseCase, cleanupWallpaperPaletteUseCase, playListRepository, layersRepository, filesRepository);
  }
}
