/*
 * Supplies EnablePlayListUseCase from ten providers. Four are playlist checks and actions:
 * CanPlayListEnableUseCase, DisablePlayListUseCase, GetPlayListInfoUseCase and
 * FilterEnabledPlayListElementsUseCase. Three are apply-package use cases: applied link, apply and
 * request-to-apply. The rest are analytics and two repositories. The providers are captured once
 * at construction. Every get() resolves all ten in declaration order and routes them through
 * newInstance to the use case constructor. Nothing is memoized, so two get() calls give two use
 * cases, sharing a dependency only when that provider itself returns a shared object.
 */
package com.briletec.liveart.domain.usecases.playlist;

import com.briletec.liveart.domain.repositories.PlayListRepository;
import com.briletec.liveart.domain.repositories.ResourcesRepository;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;
import com.briletec.liveart.domain.usecases.apply.RequestToApplyWallpaperUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnablePlayListUseCase_Factory implements Factory<EnablePlayListUseCase> {
  private final Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider;

  private final Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider;

  private final Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider;

  private final Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider;

  private final Provider<RequestToApplyWallpaperUseCase> requestToApplyWallpaperUseCaseProvider;

  private final Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider;

  private final Provider<FilterEnabledPlayListElementsUseCase> filterEnabledPlayListElementsUseCaseProvider;

  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<PlayListRepository> playListRepositoryProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * Providers are stored without null checks. A null one surfaces as a NullPointerException from
   * get(), after the providers listed before it have already run.
   */
  public EnablePlayListUseCase_Factory(
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider,
      Provider<RequestToApplyWallpaperUseCase> requestToApplyWallpaperUseCaseProvider,
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<FilterEnabledPlayListElementsUseCase> filterEnabledPlayListElementsUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.canPlayListEnableUseCaseProvider = canPlayListEnableUseCaseProvider;
    this.disablePlayListUseCaseProvider = disablePlayListUseCaseProvider;
    this.getAppliedWallpaperLinkUseCaseProvider = getAppliedWallpaperLinkUseCaseProvider;
    this.applyWallpaperUseCaseProvider = applyWallpaperUseCaseProvider;
    this.requestToApplyWallpaperUseCaseProvider = requestToApplyWallpaperUseCaseProvider;
    this.getPlayListInfoUseCaseProvider = getPlayListInfoUseCaseProvider;
    this.filterEnabledPlayListElementsUseCaseProvider = filterEnabledPlayListElementsUseCaseProvider;
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.playListRepositoryProvider = playListRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public EnablePlayListUseCase get() {
    // Left-to-right argument evaluation fixes the order: canPlayListEnableUseCaseProvider is
    // resolved first and resourcesRepositoryProvider last. Side effects or failures in providers
    // happen in that order. The use case constructor runs only after all ten have returned.
    return newInstance(canPlayListEnableUseCaseProvider.get(), disablePlayListUseCaseProvider.get(), getAppliedWallpaperLinkUseCaseProvider.get(), applyWallpaperUseCaseProvider.get(), requestToApplyWallpaperUseCaseProvider.get(), getPlayListInfoUseCaseProvider.get(), filterEnabledPlayListElementsUseCaseProvider.get(), sendAnalyticsEventUseCaseProvider.get(), playListRepositoryProvider.get(), resourcesRepositoryProvider.get());
  }

  /**
   * A thin static alias for the constructor. It gives a new factory each call rather than reusing
   * a shared one.
   */
  public static EnablePlayListUseCase_Factory create(
      Provider<CanPlayListEnableUseCase> canPlayListEnableUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<ApplyWallpaperUseCase> applyWallpaperUseCaseProvider,
      Provider<RequestToApplyWallpaperUseCase> requestToApplyWallpaperUseCaseProvider,
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<FilterEnabledPlayListElementsUseCase> filterEnabledPlayListElementsUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<PlayListRepository> playListRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new EnablePlayListUseCase_Factory(canPlayListEnableUseCaseProvider, disablePlayListUseCaseProvider, getAppliedWallpaperLinkUseCaseProvider, applyWallpaperUseCaseProvider, requestToApplyWallpaperUseCaseProvider, getPlayListInfoUseCaseProvider, filterEnabledPlayListElementsUseCaseProvider, sendAnalyticsEventUseCaseProvider, playListRepositoryProvider, resourcesRepositoryProvider);
  }

  /**
   * Parameter order must track the EnablePlayListUseCase constructor. Any change there means
   * editing this method, get(), the constructor and create() in step. Because all ten types
   * differ, a misordered call fails to compile rather than silently swapping dependencies.
   */
  public static EnablePlayListUseCase newInstance(CanPlayListEnableUseCase cpleuc,
      DisablePlayListUseCase dpluc, GetAppliedWallpaperLinkUseCase gawluc,
      ApplyWallpaperUseCase awuc, RequestToApplyWallpaperUseCase rtawuc,
      GetPlayListInfoUseCase gpliuc, FilterEnabledPlayListElementsUseCase fepleuc,
      SendAnalyticsEventUseCase saeuc, PlayListRepository repository,
      ResourcesRepository resourcesRepository) {
    return new EnablePlayListUseCase(cpleuc, dpluc, gawluc, awuc, rtawuc, gpliuc, fepleuc, saeuc, repository, resourcesRepository);
  }
}
