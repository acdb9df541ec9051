/*
 * Builds MainPresenter objects for Dagger. get() asks each of nine providers for a value and
 * passes eight of them, in order, to the presenter constructor through newInstance. It then hands
 * the new presenter and the ninth value, a GetAppResultUserFriendlyErrorUseCase, to
 * AppPresenter_MembersInjector. The providers are captured once, by the constructor or the static
 * create method, and the factory keeps no other state. Construction has to come before that last
 * call, because the call takes the finished instance.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;
import com.briletec.liveart.domain.usecases.billing.BillingEndConnectionUseCase;
import com.briletec.liveart.domain.usecases.billing.UpdatePurchasesUseCase;
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperBlocksUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperDescriptionByTypeUseCase;
import com.briletec.liveart.presentation.mappers.WallpaperProductToLivePreviewMapper;
import com.briletec.liveart.presentation.mappers.WallpaperProductToStaticPreviewMapper;
import com.briletec.liveart.presentation.mappers.WallpaperToSmallPreviewOptionMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Each of the nine provider fields is final and set only in the constructor; get() reads them on
   * every call but never replaces them.
   */
  private final Provider<GetWallpaperBlocksUseCase> getWallpapersBlocksUseCaseProvider;

  private final Provider<UpdatePurchasesUseCase> updatePurchasesUseCaseProvider;

  private final Provider<BillingEndConnectionUseCase> billingEndConnectionUseCaseProvider;

  private final Provider<GetWallpaperDescriptionByTypeUseCase>
      getWallpaperDescriptionByTypeUseCaseProvider;

  private final Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider;

  private final Provider<WallpaperProductToStaticPreviewMapper>
      wallpaperProductToStaticPreviewMapperProvider;

  private final Provider<WallpaperProductToLivePreviewMapper>
      wallpaperProductToLivePreviewMapperProvider;

  /**
   * Supplies the WallpaperToSmallPreviewOptionMapper that reaches the presenter constructor as its
   * eighth argument.
   */
  private final Provider<WallpaperToSmallPreviewOptionMapper> wallpaperToSmallPreviewOptionProvider;

  /**
   * The only provider whose value is not a constructor argument; get() hands it over after the
   * presenter exists.
   */
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory creates no use case
   * or mapper; create() passes its arguments on in this same order.
   */
  public MainPresenter_Factory(
      Provider<GetWallpaperBlocksUseCase> getWallpapersBlocksUseCaseProvider,
      Provider<UpdatePurchasesUseCase> updatePurchasesUseCaseProvider,
      Provider<BillingEndConnectionUseCase> billingEndConnectionUseCaseProvider,
      Provider<GetWallpaperDescriptionByTypeUseCase> getWallpaperDescriptionByTypeUseCaseProvider,
      Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
      Provider<WallpaperProductToStaticPreviewMapper> wallpaperProductToStaticPreviewMapperProvider,
      Provider<WallpaperProductToLivePreviewMapper> wallpaperProductToLivePreviewMapperProvider,
      Provider<WallpaperToSmallPreviewOptionMapper> wallpaperToSmallPreviewOptionProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    this.getWallpapersBlocksUseCaseProvider = getWallpapersBlocksUseCaseProvider;
    this.updatePurchasesUseCaseProvider = updatePurchasesUseCaseProvider;
    this.billingEndConnectionUseCaseProvider = billingEndConnectionUseCaseProvider;
    this.getWallpaperDescriptionByTypeUseCaseProvider =
        getWallpaperDescriptionByTypeUseCaseProvider;
    this.getWallpaperSettingsUseCaseProvider = getWallpaperSettingsUseCaseProvider;
    this.wallpaperProductToStaticPreviewMapperProvider =
        wallpaperProductToStaticPreviewMapperProvider;
    this.wallpaperProductToLivePreviewMapperProvider = wallpaperProductToLivePreviewMapperProvider;
    this.wallpaperToSmallPreviewOptionProvider = wallpaperToSmallPreviewOptionProvider;
    this.getAppResultUserFriendlyErrorUseCaseProvider =
        getAppResultUserFriendlyErrorUseCaseProvider;
  }

  @Override
  public MainPresenter get() {
    // Every call yields a new MainPresenter, because newInstance always uses new. Java evaluates
    // the arguments left to right, so the providers are queried from the blocks use case down to
    // the small-preview mapper. If one throws, no presenter is built. Whether two presenters share
    // a dependency depends on each provider, not on this method.
    MainPresenter instance =
        newInstance(
            getWallpapersBlocksUseCaseProvider.get(),
            updatePurchasesUseCaseProvider.get(),
            billingEndConnectionUseCaseProvider.get(),
            getWallpaperDescriptionByTypeUseCaseProvider.get(),
            getWallpaperSettingsUseCaseProvider.get(),
            wallpaperProductToStaticPreviewMapperProvider.get(),
            wallpaperProductToLivePreviewMapperProvider.get(),
            wallpaperToSmallPreviewOptionProvider.get());
    // Fetched after the eight constructor dependencies and applied to the built instance, so a
    // presenter returned from get() has received all nine values; if this provider throws, the
    // instance is not returned.
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(
        instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor: takes the same nine providers in the same order and
   * forwards them unchanged.
   */
  public static MainPresenter_Factory create(
      Provider<GetWallpaperBlocksUseCase> getWallpapersBlocksUseCaseProvider,
      Provider<UpdatePurchasesUseCase> updatePurchasesUseCaseProvider,
      Provider<BillingEndConnectionUseCase> billingEndConnectionUseCaseProvider,
      Provider<GetWallpaperDescriptionByTypeUseCase> getWallpaperDescriptionByTypeUseCaseProvider,
      Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
      Provider<WallpaperProductToStaticPreviewMapper> wallpaperProductToStaticPreviewMapperProvider,
      Provider<WallpaperProductToLivePreviewMapper> wallpaperProductToLivePreviewMapperProvider,
      Provider<WallpaperToSmallPreviewOptionMapper> wallpaperToSmallPreviewOptionProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    return new MainPresenter_Factory(
        getWallpapersBlocksUseCaseProvider,
        updatePurchasesUseCaseProvider,
        billingEndConnectionUseCaseProvider,
        getWallpaperDescriptionByTypeUseCaseProvider,
        getWallpaperSettingsUseCaseProvider,
        wallpaperProductToStaticPreviewMapperProvider,
        wallpaperProductToLivePreviewMapperProvider,
        wallpaperToSmallPreviewOptionProvider,
        getAppResultUserFriendlyErrorUseCaseProvider);
  }

  /**
   * Builds a presenter from ready values without calling any provider and without member
   * injection. An instance made this way has not been given the
   * GetAppResultUserFriendlyErrorUseCase by this method; MainPresenter_MembersInjector performs
   * that step on an existing instance.
   */
  public static MainPresenter newInstance(
      GetWallpaperBlocksUseCase gwbuc,
      UpdatePurchasesUseCase upuc,
      BillingEndConnectionUseCase becuc,
      GetWallpaperDescriptionByTypeUseCase gwdbtuc,
      GetWallpaperSettingsUseCase gwsuc,
      WallpaperProductToStaticPreviewMapper staticPreviewMapper,
      WallpaperProductToLivePreviewMapper livePreviewMapper,
      WallpaperToSmallPreviewOptionMapper smallPreviewOptionMapper) {
    // The positional order here must follow the MainPresenter constructor's parameters and matches
    // the order in which get() reads its providers.
    return new MainPresenter(
        gwbuc,
        upuc,
        becuc,
        gwdbtuc,
        gwsuc,
        staticPreviewMapper,
        livePreviewMapper,
        smallPreviewOptionMapper);
  }
}
