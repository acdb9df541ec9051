/*
 * Builds PlayListPresenter objects for Dagger in two steps. get() reads sixteen providers and
 * passes their values, in field order, to the presenter constructor through newInstance. It then
 * fetches a seventeenth value, a GetAppResultUserFriendlyErrorUseCase, and hands it with the new
 * instance to AppPresenter_MembersInjector. The providers are captured once, by the constructor or
 * the static create method, and stay unchanged; the factory keeps no other state. The two steps
 * must run in this order, because the injection call takes the already-built presenter.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.apply.ApplyRequestedWallpaperUseCase;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;
import com.briletec.liveart.domain.usecases.playlist.CanDisablePlayListElementsUseCase;
import com.briletec.liveart.domain.usecases.playlist.ContinuePlayListIfNeededUseCase;
import com.briletec.liveart.domain.usecases.playlist.DeletePlayListElementUseCase;
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase;
import com.briletec.liveart.domain.usecases.playlist.EnablePlayListUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListInfoUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListTotalUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetTimeRemainToChangeActivePlayListItemUseCase;
import com.briletec.liveart.domain.usecases.playlist.PutNewPlayListOrderUseCase;
import com.briletec.liveart.domain.usecases.playlist.PutPlayListElementEnabledUseCase;
import com.briletec.liveart.domain.usecases.playlist.PutPlayListPeriodUseCase;
import com.briletec.liveart.domainandroid.usecases.GetPlayListHolderUseCase;
import com.briletec.liveart.presentation.mappers.WallpaperToSmallPreviewOptionMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory interface, so a PlayListPresenter and all of its dependencies are
 * obtained through get() rather than by calling the constructor directly.
 */
public final class PlayListPresenter_Factory implements Factory<PlayListPresenter> {
  /**
   * All seventeen provider fields are final and assigned only in the constructor; each get() call
   * reads them but never replaces them.
   */
  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<GetPlayListTotalUseCase> getPlayListTotalUseCaseProvider;

  private final Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider;

  private final Provider<PutPlayListElementEnabledUseCase>
      putPlayListElementEnabledUseCaseProvider;

  private final Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider;

  private final Provider<EnablePlayListUseCase> enablePlayListUseCaseProvider;

  private final Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider;

  private final Provider<PutNewPlayListOrderUseCase> putNewPlayListOrderUseCaseProvider;

  private final Provider<CanDisablePlayListElementsUseCase>
      canDisablePlayListElementsUseCaseProvider;

  private final Provider<DeletePlayListElementUseCase> deletePlayListElementUseCaseProvider;

  private final Provider<GetTimeRemainToChangeActivePlayListItemUseCase>
      getTimeRemainToChangeActivePlayListItemUseCaseProvider;

  private final Provider<ContinuePlayListIfNeededUseCase>
      continuePlayListIfNeededUseCaseProvider;

  private final Provider<PutPlayListPeriodUseCase> putPlayListPeriodUseCaseProvider;

  private final Provider<ApplyRequestedWallpaperUseCase> applyRequestedWallpaperUseCaseProvider;

  /**
   * Supplies the GetPlayListHolderUseCase that reaches the constructor as its fifteenth argument,
   * through the gplhuc parameter of newInstance.
   */
  private final Provider<GetPlayListHolderUseCase> getPlayListPlaceHolderUseCaseProvider;

  /**
   * Supplies the mapper passed last to the constructor, the sixteenth argument.
   */
  private final Provider<WallpaperToSmallPreviewOptionMapper>
      wallpaperToSmallPreviewOptionMapperProvider;

  /**
   * The only provider whose value is not a constructor argument; get() delivers it after the
   * presenter has been built.
   */
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no use case.
   * The parameter order is the same one create() forwards and the same field order get() relies
   * on.
   */
  public PlayListPresenter_Factory(
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<GetPlayListTotalUseCase> getPlayListTotalUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<PutPlayListElementEnabledUseCase> putPlayListElementEnabledUseCaseProvider,
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<EnablePlayListUseCase> enablePlayListUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<PutNewPlayListOrderUseCase> putNewPlayListOrderUseCaseProvider,
      Provider<CanDisablePlayListElementsUseCase> canDisablePlayListElementsUseCaseProvider,
      Provider<DeletePlayListElementUseCase> deletePlayListElementUseCaseProvider,
      Provider<GetTimeRemainToChangeActivePlayListItemUseCase>
          getTimeRemainToChangeActivePlayListItemUseCaseProvider,
      Provider<ContinuePlayListIfNeededUseCase> continuePlayListIfNeededUseCaseProvider,
      Provider<PutPlayListPeriodUseCase> putPlayListPeriodUseCaseProvider,
      Provider<ApplyRequestedWallpaperUseCase> applyRequestedWallpaperUseCaseProvider,
      Provider<GetPlayListHolderUseCase> getPlayListPlaceHolderUseCaseProvider,
      Provider<WallpaperToSmallPreviewOptionMapper> wallpaperToSmallPreviewOptionMapperProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.getPlayListTotalUseCaseProvider = getPlayListTotalUseCaseProvider;
    this.getAppliedWallpaperLinkUseCaseProvider = getAppliedWallpaperLinkUseCaseProvider;
    this.putPlayListElementEnabledUseCaseProvider = putPlayListElementEnabledUseCaseProvider;
    this.getPlayListInfoUseCaseProvider = getPlayListInfoUseCaseProvider;
    this.enablePlayListUseCaseProvider = enablePlayListUseCaseProvider;
    this.disablePlayListUseCaseProvider = disablePlayListUseCaseProvider;
    this.putNewPlayListOrderUseCaseProvider = putNewPlayListOrderUseCaseProvider;
    this.canDisablePlayListElementsUseCaseProvider = canDisablePlayListElementsUseCaseProvider;
    this.deletePlayListElementUseCaseProvider = deletePlayListElementUseCaseProvider;
    this.getTimeRemainToChangeActivePlayListItemUseCaseProvider =
        getTimeRemainToChangeActivePlayListItemUseCaseProvider;
    this.continuePlayListIfNeededUseCaseProvider = continuePlayListIfNeededUseCaseProvider;
    this.putPlayListPeriodUseCaseProvider = putPlayListPeriodUseCaseProvider;
    this.applyRequestedWallpaperUseCaseProvider = applyRequestedWallpaperUseCaseProvider;
    this.getPlayListPlaceHolderUseCaseProvider = getPlayListPlaceHolderUseCaseProvider;
    this.wallpaperToSmallPreviewOptionMapperProvider = wallpaperToSmallPreviewOptionMapperProvider;
    this.getAppResultUserFriendlyErrorUseCaseProvider =
        getAppResultUserFriendlyErrorUseCaseProvider;
  }

  @Override
  public PlayListPresenter get() {
    // Every call returns a new PlayListPresenter, because newInstance always uses new. Java
    // evaluates the sixteen arguments left to right, so the providers are queried from the
    // analytics use case down to the small-preview mapper. A provider that throws stops the call
    // before any presenter exists. Whether two presenters share a use case depends on each
    // provider's own behaviour, not on this method.
    PlayListPresenter instance =
        newInstance(
            sendAnalyticsEventUseCaseProvider.get(),
            getPlayListTotalUseCaseProvider.get(),
            getAppliedWallpaperLinkUseCaseProvider.get(),
            putPlayListElementEnabledUseCaseProvider.get(),
            getPlayListInfoUseCaseProvider.get(),
            enablePlayListUseCaseProvider.get(),
            disablePlayListUseCaseProvider.get(),
            putNewPlayListOrderUseCaseProvider.get(),
            canDisablePlayListElementsUseCaseProvider.get(),
            deletePlayListElementUseCaseProvider.get(),
            getTimeRemainToChangeActivePlayListItemUseCaseProvider.get(),
            continuePlayListIfNeededUseCaseProvider.get(),
            putPlayListPeriodUseCaseProvider.get(),
            applyRequestedWallpaperUseCaseProvider.get(),
            getPlayListPlaceHolderUseCaseProvider.get(),
            wallpaperToSmallPreviewOptionMapperProvider.get());
    // Fetched last and applied to the finished instance, since the call needs it to exist. If this
    // provider throws, the presenter already built is not returned and get() ends with that
    // exception.
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(
        instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor: takes the same seventeen providers in the same order and
   * forwards them unchanged.
   */
  public static PlayListPresenter_Factory create(
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<GetPlayListTotalUseCase> getPlayListTotalUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<PutPlayListElementEnabledUseCase> putPlayListElementEnabledUseCaseProvider,
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<EnablePlayListUseCase> enablePlayListUseCaseProvider,
      Provider<DisablePlayListUseCase> disablePlayListUseCaseProvider,
      Provider<PutNewPlayListOrderUseCase> putNewPlayListOrderUseCaseProvider,
      Provider<CanDisablePlayListElementsUseCase> canDisablePlayListElementsUseCaseProvider,
      Provider<DeletePlayListElementUseCase> deletePlayListElementUseCaseProvider,
      Provider<GetTimeRemainToChangeActivePlayListItemUseCase>
          getTimeRemainToChangeActivePlayListItemUseCaseProvider,
      Provider<ContinuePlayListIfNeededUseCase> continuePlayListIfNeededUseCaseProvider,
      Provider<PutPlayListPeriodUseCase> putPlayListPeriodUseCaseProvider,
      Provider<ApplyRequestedWallpaperUseCase> applyRequestedWallpaperUseCaseProvider,
      Provider<GetPlayListHolderUseCase> getPlayListPlaceHolderUseCaseProvider,
      Provider<WallpaperToSmallPreviewOptionMapper> wallpaperToSmallPreviewOptionMapperProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    return new PlayListPresenter_Factory(
        sendAnalyticsEventUseCaseProvider,
        getPlayListTotalUseCaseProvider,
        getAppliedWallpaperLinkUseCaseProvider,
        putPlayListElementEnabledUseCaseProvider,
        getPlayListInfoUseCaseProvider,
        enablePlayListUseCaseProvider,
        disablePlayListUseCaseProvider,
        putNewPlayListOrderUseCaseProvider,
        canDisablePlayListElementsUseCaseProvider,
        deletePlayListElementUseCaseProvider,
        getTimeRemainToChangeActivePlayListItemUseCaseProvider,
        continuePlayListIfNeededUseCaseProvider,
        putPlayListPeriodUseCaseProvider,
        applyRequestedWallpaperUseCaseProvider,
        getPlayListPlaceHolderUseCaseProvider,
        wallpaperToSmallPreviewOptionMapperProvider,
        getAppResultUserFriendlyErrorUseCaseProvider);
  }

  /**
   * Builds a presenter from ready values without calling any provider and without member
   * injection. This method does not give the instance a GetAppResultUserFriendlyErrorUseCase;
   * PlayListPresenter_MembersInjector performs that step on an existing instance.
   */
  public static PlayListPresenter newInstance(
      SendAnalyticsEventUseCase saeuc,
      GetPlayListTotalUseCase gpltuc,
      GetAppliedWallpaperLinkUseCase gawluc,
      PutPlayListElementEnabledUseCase ppleeuc,
      GetPlayListInfoUseCase gpliuc,
      EnablePlayListUseCase epluc,
      DisablePlayListUseCase dpluc,
      PutNewPlayListOrderUseCase pnplouc,
      CanDisablePlayListElementsUseCase cdpleuc,
      DeletePlayListElementUseCase dpleuc,
      GetTimeRemainToChangeActivePlayListItemUseCase gtrtcapliuc,
      ContinuePlayListIfNeededUseCase cplinuc,
      PutPlayListPeriodUseCase pplpuc,
      ApplyRequestedWallpaperUseCase arwuc,
      GetPlayListHolderUseCase gplhuc,
      WallpaperToSmallPreviewOptionMapper smallPreviewOptionMapper) {
    // The positional order must follow the PlayListPresenter constructor's parameters. It is the
    // same as the provider order in get(), so adding or removing a dependency means changing the
    // fields, the constructor, create(), get() and this call together.
    return new PlayListPresenter(
        saeuc,
        gpltuc,
        gawluc,
        ppleeuc,
        gpliuc,
        epluc,
        dpluc,
        pnplouc,
        cdpleuc,
        dpleuc,
        gtrtcapliuc,
        cplinuc,
        pplpuc,
        arwuc,
        gplhuc,
        smallPreviewOptionMapper);
  }
}
