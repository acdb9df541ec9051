/*
 * Produces JumpToNextPlayListElementUseCase for Dagger from six inputs in three groups. The first
 * group is the playlist use cases from this package: enabled elements, active element, disable and
 * jump-index calculation. The other two are ApplyWallpaperUseCase from the apply package and
 * PlayListRepository. The constructor only stores providers; nothing is resolved until get(),
 * which requests each one once and passes them to newInstance().
 * PutPlayListElementEnabledUseCase_Factory takes a provider of this use case, so building that use
 * case builds this one too.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JumpToNextPlayListElementUseCase_Factory
    implements Factory<JumpToNextPlayListElementUseCase> {
  private final Provider<GetEnabledPlayListElementsUseCase> getEnabledPlayListElementsUseCaseProvider;

  private final Provider<GetActivePlayListElement> getActivePlayListElementUseCaseProvider;

  private final Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider;

  private final Provider<CalculatePlayListJumpIndexUseCase> calculatePlayListJumpIndexUseCaseProvider;

  private final Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider;

  /**
   * Repository dependency of the same PlayListRepository type that several other factories in this
   * package also take.
   */
  private final Provider<PlayListRepository> playListRepositoryProvider;

  public JumpToNextPlayListElementUseCase_Factory(
      Provider<GetEnabledPlayListElementsUseCase> getEnabledPlayListElementsUseCaseProvider,
      Provider<GetActivePlayListElement> getActivePlayListElementUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<CalculatePlayListJumpIndexUseCase> calculatePlayListJumpIndexUseCaseProvider,
      Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    this.getEnabledPlayListElementsUseCaseProvider = getEnabledPlayListElementsUseCaseProvider;
    this.getActivePlayListElementUseCaseProvider = getActivePlayListElementUseCaseProvider;
    this.disablePlayListUseCaseProvider = disablePlayListUseCaseProvider;
    this.calculatePlayListJumpIndexUseCaseProvider = calculatePlayListJumpIndexUseCaseProvider;
    this.applyWallpaperUseCaseProvider = applyWallpaperUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
  }

  @Override
  public JumpToNextPlayListElementUseCase get() {
    // Arguments evaluate left to right, so the six providers are resolved in field order. If any
    // provider throws, the ones after it are never asked and no use case is built.
    return newInstance(getEnabledPlayListElementsUseCaseProvider.get(), getActivePlayListElementUseCaseProvider.get(), disablePlayListUseCaseProvider.get(), calculatePlayListJumpIndexUseCaseProvider.get(), applyWallpaperUseCaseProvider.get(), playListRepositoryProvider.get());
  }

  /**
   * Each call yields a new factory bound to the given providers; it only stores them.
   */
  public static JumpToNextPlayListElementUseCase_Factory create(
      Provider<GetEnabledPlayListElementsUseCase> getEnabledPlayListElementsUseCaseProvider,
      Provider<GetActivePlayListElement> getActivePlayListElementUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<CalculatePlayListJumpIndexUseCase> calculatePlayListJumpIndexUseCaseProvider,
      Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider) {
    return new JumpToNextPlayListElementUseCase_Factory(getEnabledPlayListElementsUseCaseProvider, getActivePlayListElementUseCaseProvider, disablePlayListUseCaseProvider, calculatePlayListJumpIndexUseCaseProvider, applyWallpaperUseCaseProvider, playListRepositoryProvider);
  }

  /**
   * Argument order is fixed by the use case constructor: the four playlist use cases, then the
   * wallpaper applier, then the repository.
   */
  public static JumpToNextPlayListElementUseCase newInstance(
      GetEnabledPlayListElementsUseCase getEnabledPlayListElementsUseCase,
      GetActivePlayListElement getActivePlayListElementUseCase,
      DisablePlayListUseCase disablePlayListUseCase,
      CalculatePlayListJumpIndexUseCase calculatePlayListJumpIndexUseCase,
      ApplyWallpaperUseCase applyWallpaperUseCase, PlayListRepository playListRepository) {
    return new JumpToNextPlayListElementUseCase(getEnabledPlayListElementsUseCase, getActivePlayListElementUseCase, disablePlayListUseCase, calculatePlayListJumpIndexUseCase, applyWallpaperUseCase, playListRepository);
  }
}
