/*
 * Builds ApplyWallpaperUseCase, the widest dependency set in this group, with eleven
 * collaborators. They cover saving applied layer data, play list control, analytics, music
 * detection, layer and palette cleanup, palette computation, and settings and layers storage. Each
 * is held as a Provider and resolved only inside get(), which passes the eleven results to
 * newInstance() in a fixed order mirroring the ApplyWallpaperUseCase constructor. The constructor
 * and create() take the same providers in the same order. Adding or removing a dependency
 * therefore means editing the fields, both parameter lists, the get() call and newInstance()
 * together.
 */
package com.briletec.liveart.domain.usecases.apply;

import com.briletec.liveart.domain.repositories.SettingsRepository;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.palette.CleanupWallpaperPaletteUseCase;
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase;
import com.briletec.liveart.domain.usecases.playlist.RefreshPlayListTimerUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.IsMusicWallpaperUseCase;
import com.briletec.liveart.domainandroid.repositories.LayersRepository;
import com.briletec.liveart.domainandroid.usecases.layers.CleanupLayersUseCase;
import com.briletec.liveart.domainandroid.usecases.palette.ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyWallpaperUseCase_Factory implements Factory<ApplyWallpaperUseCase> {
  /**
   * All eleven provider fields are final and set once by the constructor. None is resolved until
   * get(), so building this factory creates no dependency.
   */
  private final Provider<SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase> saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCaseProvider;

  private final Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider;

  private final Provider<RefreshPlayListTimerUseCase> refreshPlayListTimerUseCaseProvider;

  private final Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider;

  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider;

  private final Provider<CleanupLayersUseCase> cleanupLayersUseCaseProvider;

  /**
   * The palette dependencies come as a pair, one computing and saving and one cleaning up. They
   * take the eighth and ninth positions in every parameter list.
   */
  private final Provider<ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase> computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider;

  private final Provider<CleanupWallpaperPaletteUseCase> cleanupWallpaperPaletteUseCaseProvider;

  /**
   * The two repository providers come last, after all use case providers, in the constructor, in
   * create() and in newInstance().
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LayersRepository> layersRepositoryProvider;

  public ApplyWallpaperUseCase_Factory(
      Provider<SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase> saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCaseProvider,
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<RefreshPlayListTimerUseCase> refreshPlayListTimerUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider,
      Provider<CleanupLayersUseCase> cleanupLayersUseCaseProvider,
      Provider<ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase> computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider,
      Provider<CleanupWallpaperPaletteUseCase> cleanupWallpaperPaletteUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    // These are plain assignments with no null checks. A null provider surfaces only later, as a
    // NullPointerException when get() calls it.
    this.saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCaseProvider = saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCaseProvider;
    this.getPlayListElementsUseCaseProvider = getPlayListElementsUseCaseProvider;
    this.refreshPlayListTimerUseCaseProvider = refreshPlayListTimerUseCaseProvider;
    this.disablePlayListUseCaseProvider = disablePlayListUseCaseProvider;
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.isMusicWallpaperUseCaseProvider = isMusicWallpaperUseCaseProvider;
    this.cleanupLayersUseCaseProvider = cleanupLayersUseCaseProvider;
    this.computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider = computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider;
    this.cleanupWallpaperPaletteUseCaseProvider = cleanupWallpaperPaletteUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.layersRepositoryProvider = layersRepositoryProvider;
  }

  @Override
  public ApplyWallpaperUseCase get() {
    // Each call invokes all eleven providers, left to right in field order, and returns a new
    // ApplyWallpaperUseCase. If any provider throws, the later ones are not called and no use case
    // is built.
    return newInstance(saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCaseProvider.get(), getPlayListElementsUseCaseProvider.get(), refreshPlayListTimerUseCaseProvider.get(), disablePlayListUseCaseProvider.get(), sendAnalyticsEventUseCaseProvider.get(), isMusicWallpaperUseCaseProvider.get(), cleanupLayersUseCaseProvider.get(), computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider.get(), cleanupWallpaperPaletteUseCaseProvider.get(), settingsRepositoryProvider.get(), layersRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order.
   */
  public static ApplyWallpaperUseCase_Factory create(
      Provider<SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase> saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCaseProvider,
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<RefreshPlayListTimerUseCase> refreshPlayListTimerUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<IsMusicWallpaperUseCase> isMusicWallpaperUseCaseProvider,
      Provider<CleanupLayersUseCase> cleanupLayersUseCaseProvider,
      Provider<ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase> computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider,
      Provider<CleanupWallpaperPaletteUseCase> cleanupWallpaperPaletteUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LayersRepository> layersRepositoryProvider) {
    // Forwards the providers by position. Every provider has a distinct generic type, so swapping
    // two of them is a compile error rather than a silent miswiring.
    return new ApplyWallpaperUseCase_Factory(saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCaseProvider, getPlayListElementsUseCaseProvider, refreshPlayListTimerUseCaseProvider, disablePlayListUseCaseProvider, sendAnalyticsEventUseCaseProvider, isMusicWallpaperUseCaseProvider, cleanupLayersUseCaseProvider, computeAndSaveWallpaperPaletteBySmallPreviewUseCaseProvider, cleanupWallpaperPaletteUseCaseProvider, settingsRepositoryProvider, layersRepositoryProvider);
  }

  /**
   * Takes resolved dependencies instead of providers. This parameter order is the contract with
   * the ApplyWallpaperUseCase constructor, and because every parameter type differs, a misordered
   * argument fails to compile.
   */
  public static ApplyWallpaperUseCase newInstance(
      SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase,
      GetPlayListElementsUseCase getPlayListElementsUseCase, RefreshPlayListTimerUseCase refreshPlayListTimerUseCase,
      DisablePlayListUseCase disablePlayListUseCase, SendAnalyticsEventUseCase sendAnalyticsEventUseCase,
      IsMusicWallpaperUseCase isMusicWallpaperUseCase,
      CleanupLayersUseCase cleanupLayersUseCase,
      ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase computeAndSaveWallpaperPaletteBySmallPreviewUseCase,
      CleanupWallpaperPaletteUseCase cleanupWallpaperPaletteUseCase, SettingsRepository settingsRepository,
      LayersRepository layersRepository) {
    return new ApplyWallpaperUseCase(saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase, getPlayListElementsUseCase, refreshPlayListTimerUseCase, disablePlayListUseCase, sendAnalyticsEventUseCase, isMusicWallpaperUseCase, cleanupLayersUseCase, computeAndSaveWallpaperPaletteBySmallPreviewUseCase, cleanupWallpaperPaletteUseCase, settingsRepository, layersRepository);
  }
}
