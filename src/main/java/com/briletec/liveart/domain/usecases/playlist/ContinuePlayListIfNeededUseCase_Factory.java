/*
 * Assembles ContinuePlayListIfNeededUseCase from eight providers. Five come from the playlist
 * package: GetPlayListInfoUseCase, GetEnabledPlayListElementsUseCase, DisablePlayListUseCase and
 * the two jump calculators. Two come from the apply package: the applied-link and apply-wallpaper
 * use cases. The last is the playlist repository. The constructor or create() only stores these
 * providers. Each get() resolves all eight and passes them through newInstance to the use case
 * constructor, so a new use case comes back on every call.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinuePlayListIfNeededUseCase_Factory implements Factory<ContinuePlayListIfNeededUseCase> {
  private final Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider;

  private final Provider<GetEnabledPlayListElementsUseCase> getEnabledPlayListElementsUseCaseProvider;

  private final Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider;

  private final Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider;

  private final Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider;

  private final Provider<CalculatePlayListJumpCountUseCase> calculatePlayListJumpCountUseCaseProvider;

  private final Provider<CalculatePlayListJumpIndexUseCase> calculatePlayListJumpIndexUseCaseProvider;

  private final Provider<PlayListRepository> playListRepositoryProvider;

  /**
   * All eight providers are stored unchecked and first dereferenced in get(). A null provider
   * therefore surfaces there as a NullPointerException, not when the factory is built.
   */
  public ContinuePlayListIfNeededUseCase_Factory(
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<GetEnabledPlayListElementsUseCase> getEnabledPlayListElementsUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider,
      Provider<CalculatePlayListJumpCountUseCase> calculatePlayListJumpCountUseCaseProvider,
      Provider<CalculatePlayListJumpIndexUseCase> calculatePlayListJumpIndexUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    this.getPlayListInfoUseCaseProvider = getPlayListInfoUseCaseProvider;
    this.getEnabledPlayListElementsUseCaseProvider = getEnabledPlayListElementsUseCaseProvider;
    this.getAppliedWallpaperLinkUseCaseProvider = getAppliedWallpaperLinkUseCaseProvider;
    this.disablePlayListUseCaseProvider = disablePlayListUseCaseProvider;
    this.applyWallpaperUseCaseProvider = applyWallpaperUseCaseProvider;
    this.calculatePlayListJumpCountUseCaseProvider = calculatePlayListJumpCountUseCaseProvider;
    this.calculatePlayListJumpIndexUseCaseProvider = calculatePlayListJumpIndexUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
  }

  @Override
  public ContinuePlayListIfNeededUseCase get() {
    // Arguments are evaluated left to right, so providers are resolved in field order. If one
    // throws, the later ones are never asked and no use case is built. Every call resolves all
    // eight again, so dependencies are as fresh or as shared as each provider makes them.
    return newInstance(getPlayListInfoUseCaseProvider.get(), getEnabledPlayListElementsUseCaseProvider.get(), getAppliedWallpaperLinkUseCaseProvider.get(), disablePlayListUseCaseProvider.get(), applyWallpaperUseCaseProvider.get(), calculatePlayListJumpCountUseCaseProvider.get(), calculatePlayListJumpIndexUseCaseProvider.get(), playListRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a new factory on each call.
   */
  public static ContinuePlayListIfNeededUseCase_Factory create(
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<GetEnabledPlayListElementsUseCase> getEnabledPlayListElementsUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider,
      Provider<CalculatePlayListJumpCountUseCase> calculatePlayListJumpCountUseCaseProvider,
      Provider<CalculatePlayListJumpIndexUseCase> calculatePlayListJumpIndexUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    return new ContinuePlayListIfNeededUseCase_Factory(getPlayListInfoUseCaseProvider, getEnabledPlayListElementsUseCaseProvider, getAppliedWallpaperLinkUseCaseProvider, disablePlayListUseCaseProvider, applyWallpaperUseCaseProvider, calculatePlayListJumpCountUseCaseProvider, calculatePlayListJumpIndexUseCaseProvider, playListRepositoryProvider);
  }

  /**
   * The parameter list mirrors the use case constructor exactly. Adding or reordering a
   * constructor parameter means updating this method, get(), the constructor and create()
   * together. The two jump calculators are distinct types, so swapping them would not compile.
   */
  public static ContinuePlayListIfNeededUseCase newInstance(GetPlayListInfoUseCase gpliuc,
      GetEnabledPlayListElementsUseCase gepleuc, GetAppliedWallpaperLinkUseCase gawluc,
      DisablePlayListUseCase dpluc, ApplyWallpaperUseCase awuc,
      CalculatePlayListJumpCountUseCase cpljcuc, CalculatePlayListJumpIndexUseCase cpljiuc,
      PlayListRepository repository) {
    return new ContinuePlayListIfNeededUseCase(gpliuc, gepleuc, gawluc, dpluc, awuc, cpljcuc, cpljiuc, repository);
  }
}
