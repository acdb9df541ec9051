/*
 * Builds PreviewsPresenter objects for Dagger from twenty-four providers, one per dependency. The
 * constructor and create only store the providers, so nothing is fetched until get() runs. Each
 * get() call asks every provider for a value. It hands twenty-three of them to newInstance, which
 * calls the PreviewsPresenter constructor. It then passes the last one, the user-friendly error
 * use case, to AppPresenter_MembersInjector together with the finished instance. So a presenter
 * made through get() gets that use case only after its constructor has returned, and one made
 * through newInstance alone does not get it from this code at all.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.data.mappers.AndroidPermissionToPermissionMapper;
import com.briletec.liveart.data.mappers.PermissionToAndroidPermissionMapper;
import com.briletec.liveart.domain.repositories.SettingsRepository;
import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;
import com.briletec.liveart.domain.usecases.GetPermissionDeniedMessageUseCase;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.apply.ApplyRequestedWallpaperUseCase;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;
import com.briletec.liveart.domain.usecases.apply.RequestToApplyWallpaperUseCase;
import com.briletec.liveart.domain.usecases.billing.SendStartBillingFlowUseCase;
import com.briletec.liveart.domain.usecases.billing.UpdatePurchasesUseCase;
import com.briletec.liveart.domain.usecases.layers.DownloadWallpaperToCacheUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase;
import com.briletec.liveart.domain.usecases.playlist.RequestAddToPlayListUseCase;
import com.briletec.liveart.domain.usecases.previews.GetAvailableWallpaperActionUseCase;
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPermissionsUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperProductsUseCase;
import com.briletec.liveart.domainandroid.usecases.layers.GetAnyLocalLayersUseCase;
import com.briletec.liveart.domainandroid.usecases.playlist.PutWallpaperToPlayListUseCase;
import com.briletec.liveart.presentation.activities.PreviewsIn;
import com.briletec.liveart.presentation.mappers.ViewModelLoadStateUpdater;
import com.briletec.liveart.presentation.mappers.WallpaperProductToPreviewViewModelMapper;
import com.briletec.liveart.presentation.mappers.WallpaperToLargePreviewOptionMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so the Dagger graph can call get() whenever a PreviewsPresenter is needed.
 * Its only state is the final provider fields set once in the constructor, so one factory can
 * serve any number of get() calls.
 */
public final class PreviewsPresenter_Factory implements Factory<PreviewsPresenter> {
  /**
   * Supplies the PreviewsIn value that becomes the first constructor argument, args.
   */
  private final Provider<PreviewsIn> argsProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<GetWallpaperProductsUseCase> getWallpaperProductsUseCaseProvider;

  private final Provider<UpdatePurchasesUseCase> updatePurchasesUseCaseProvider;

  private final Provider<GetWallpaperPermissionsUseCase>
      getWallpaperPermissionsUseCaseProvider;

  private final Provider<SendStartBillingFlowUseCase> sendStartBillingFlowUseCaseProvider;

  private final Provider<DownloadWallpaperToCacheUseCase>
      downloadWallpaperToCacheUseCaseProvider;

  private final Provider<PutWallpaperToPlayListUseCase>
      putWallpaperToPlayListUseCaseProvider;

  private final Provider<RequestAddToPlayListUseCase> requestAddToPlayListUseCaseProvider;

  private final Provider<GetAppliedWallpaperLinkUseCase>
      getAppliedWallpaperLinkUseCaseProvider;

  private final Provider<GetPermissionDeniedMessageUseCase>
      getPermissionDeniedMessageUseCaseProvider;

  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<GetAnyLocalLayersUseCase> getAnyLocalLayersUseCaseProvider;

  private final Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider;

  private final Provider<RequestToApplyWallpaperUseCase>
      requestToApplyWallpaperUseCaseProvider;

  private final Provider<ApplyRequestedWallpaperUseCase>
      applyRequestedWallpaperUseCaseProvider;

  private final Provider<GetAvailableWallpaperActionUseCase>
      getAvailableWallpaperActionUseCaseProvider;

  private final Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider;

  private final Provider<WallpaperToLargePreviewOptionMapper>
      wallpaperToLargePreviewOptionMapperProvider;

  /**
   * Holds a provider of WallpaperProductToPreviewViewModelMapper, whose value is passed twentieth
   * as the wallpaperProductToViewModelMapper argument.
   */
  private final Provider<WallpaperProductToPreviewViewModelMapper>
      wallpaperProductToViewModelMapperProvider;

  private final Provider<ViewModelLoadStateUpdater> viewModelLoadStateUpdaterProvider;

  private final Provider<PermissionToAndroidPermissionMapper>
      permissionToAndroidPermissionMapperProvider;

  private final Provider<AndroidPermissionToPermissionMapper>
      androidPermissionToPermissionMapperProvider;

  /**
   * The only provider whose value does not go through the PreviewsPresenter constructor. get()
   * reads it after construction and hands it to AppPresenter_MembersInjector, which is why it is
   * absent from newInstance's parameter list.
   */
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so building the factory fetches no
   * dependency and cannot fail on a provider. No argument is checked, so a null provider is kept
   * and only surfaces as a NullPointerException when get() dereferences it.
   */
  public PreviewsPresenter_Factory(Provider<PreviewsIn> argsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetWallpaperProductsUseCase> getWallpaperProductsUseCaseProvider,
      Provider<UpdatePurchasesUseCase> updatePurchasesUseCaseProvider,
      Provider<GetWallpaperPermissionsUseCase> getWallpaperPermissionsUseCaseProvider,
      Provider<SendStartBillingFlowUseCase> sendStartBillingFlowUseCaseProvider,
      Provider<DownloadWallpaperToCacheUseCase> downloadWallpaperToCacheUseCaseProvider,
      Provider<PutWallpaperToPlayListUseCase> putWallpaperToPlayListUseCaseProvider,
      Provider<RequestAddToPlayListUseCase> requestAddToPlayListUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<GetPermissionDeniedMessageUseCase>
          getPermissionDeniedMessageUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<GetAnyLocalLayersUseCase> getAnyLocalLayersUseCaseProvider,
      Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
      Provider<RequestToApplyWallpaperUseCase> requestToApplyWallpaperUseCaseProvider,
      Provider<ApplyRequestedWallpaperUseCase> applyRequestedWallpaperUseCaseProvider,
      Provider<GetAvailableWallpaperActionUseCase> getAvailableWallpaperActionUseCaseProvider,
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<WallpaperToLargePreviewOptionMapper>
          wallpaperToLargePreviewOptionMapperProvider,
      Provider<WallpaperProductToPreviewViewModelMapper>
          wallpaperProductToViewModelMapperProvider,
      Provider<ViewModelLoadStateUpdater> viewModelLoadStateUpdaterProvider,
      Provider<PermissionToAndroidPermissionMapper>
          permissionToAndroidPermissionMapperProvider,
      Provider<AndroidPermissionToPermissionMapper>
          androidPermissionToPermissionMapperProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    // Each provider goes into the field of the same name as a plain reference assignment.
    this.argsProvider = argsProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.getWallpaperProductsUseCaseProvider = getWallpaperProductsUseCaseProvider;
    this.updatePurchasesUseCaseProvider = updatePurchasesUseCaseProvider;
    this.getWallpaperPermissionsUseCaseProvider = getWallpaperPermissionsUseCaseProvider;
    this.sendStartBillingFlowUseCaseProvider = sendStartBillingFlowUseCaseProvider;
    this.downloadWallpaperToCacheUseCaseProvider = downloadWallpaperToCacheUseCaseProvider;
    this.putWallpaperToPlayListUseCaseProvider = putWallpaperToPlayListUseCaseProvider;
    this.requestAddToPlayListUseCaseProvider = requestAddToPlayListUseCaseProvider;
    this.getAppliedWallpaperLinkUseCaseProvider = getAppliedWallpaperLinkUseCaseProvider;
    this.getPermissionDeniedMessageUseCaseProvider = getPermissionDeniedMessageUseCaseProvider;
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.getAnyLocalLayersUseCaseProvider = getAnyLocalLayersUseCaseProvider;
    this.getWallpaperSettingsUseCaseProvider = getWallpaperSettingsUseCaseProvider;
    this.requestToApplyWallpaperUseCaseProvider = requestToApplyWallpaperUseCaseProvider;
    this.applyRequestedWallpaperUseCaseProvider = applyRequestedWallpaperUseCaseProvider;
    this.getAvailableWallpaperActionUseCaseProvider = getAvailableWallpaperActionUseCaseProvider;
    this.getPlayListElementsUseCaseProvider = getPlayListElementsUseCaseProvider;
    this.wallpaperToLargePreviewOptionMapperProvider = wallpaperToLargePreviewOptionMapperProvider;
    this.wallpaperProductToViewModelMapperProvider = wallpaperProductToViewModelMapperProvider;
    this.viewModelLoadStateUpdaterProvider = viewModelLoadStateUpdaterProvider;
    this.permissionToAndroidPermissionMapperProvider = permissionToAndroidPermissionMapperProvider;
    this.androidPermissionToPermissionMapperProvider = androidPermissionToPermissionMapperProvider;
    this.getAppResultUserFriendlyErrorUseCaseProvider = getAppResultUserFriendlyErrorUseCaseProvider;
  }

  /**
   * Creates a new PreviewsPresenter on each call. Whether its dependencies are fresh or shared
   * objects is up to each provider, since get() calls every provider's get() once per presenter.
   */
  @Override
  public PreviewsPresenter get() {
    // Java evaluates these arguments left to right, so the providers are queried in parameter
    // order, from argsProvider to androidPermissionToPermissionMapperProvider. If one of them
    // throws, the exception escapes get(), no presenter is returned, and the providers before it
    // have already been called. The arguments must stay in step with newInstance's parameter list,
    // position by position.
    PreviewsPresenter instance = newInstance(argsProvider.get(), settingsRepositoryProvider.get(), getWallpaperProductsUseCaseProvider.get(), updatePurchasesUseCaseProvider.get(), getWallpaperPermissionsUseCaseProvider.get(), sendStartBillingFlowUseCaseProvider.get(), downloadWallpaperToCacheUseCaseProvider.get(), putWallpaperToPlayListUseCaseProvider.get(), requestAddToPlayListUseCaseProvider.get(), getAppliedWallpaperLinkUseCaseProvider.get(), getPermissionDeniedMessageUseCaseProvider.get(), sendAnalyticsEventUseCaseProvider.get(), getAnyLocalLayersUseCaseProvider.get(), getWallpaperSettingsUseCaseProvider.get(), requestToApplyWallpaperUseCaseProvider.get(), applyRequestedWallpaperUseCaseProvider.get(), getAvailableWallpaperActionUseCaseProvider.get(), getPlayListElementsUseCaseProvider.get(), wallpaperToLargePreviewOptionMapperProvider.get(), wallpaperProductToViewModelMapperProvider.get(), viewModelLoadStateUpdaterProvider.get(), permissionToAndroidPermissionMapperProvider.get(), androidPermissionToPermissionMapperProvider.get());
    // Runs after the constructor, so the presenter's constructor cannot see this use case.
    // getAppResultUserFriendlyErrorUseCaseProvider is therefore queried last, after all
    // twenty-three constructor dependencies.
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
    // The returned instance carries both the constructor dependencies and the member set on the
    // previous line.
    return instance;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same twenty-four providers
   * in the same order. Like the constructor, it fetches nothing and checks nothing.
   */
  public static PreviewsPresenter_Factory create(Provider<PreviewsIn> argsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetWallpaperProductsUseCase> getWallpaperProductsUseCaseProvider,
      Provider<UpdatePurchasesUseCase> updatePurchasesUseCaseProvider,
      Provider<GetWallpaperPermissionsUseCase> getWallpaperPermissionsUseCaseProvider,
      Provider<SendStartBillingFlowUseCase> sendStartBillingFlowUseCaseProvider,
      Provider<DownloadWallpaperToCacheUseCase> downloadWallpaperToCacheUseCaseProvider,
      Provider<PutWallpaperToPlayListUseCase> putWallpaperToPlayListUseCaseProvider,
      Provider<RequestAddToPlayListUseCase> requestAddToPlayListUseCaseProvider,
      Provider<GetAppliedWallpaperLinkUseCase> getAppliedWallpaperLinkUseCaseProvider,
      Provider<GetPermissionDeniedMessageUseCase>
          getPermissionDeniedMessageUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<GetAnyLocalLayersUseCase> getAnyLocalLayersUseCaseProvider,
      Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
      Provider<RequestToApplyWallpaperUseCase> requestToApplyWallpaperUseCaseProvider,
      Provider<ApplyRequestedWallpaperUseCase> applyRequestedWallpaperUseCaseProvider,
      Provider<GetAvailableWallpaperActionUseCase> getAvailableWallpaperActionUseCaseProvider,
      Provider<GetPlayListElementsUseCase> getPlayListElementsUseCaseProvider,
      Provider<WallpaperToLargePreviewOptionMapper>
          wallpaperToLargePreviewOptionMapperProvider,
      Provider<WallpaperProductToPreviewViewModelMapper>
          wallpaperProductToViewModelMapperProvider,
      Provider<ViewModelLoadStateUpdater> viewModelLoadStateUpdaterProvider,
      Provider<PermissionToAndroidPermissionMapper>
          permissionToAndroidPermissionMapperProvider,
      Provider<AndroidPermissionToPermissionMapper>
          androidPermissionToPermissionMapperProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    // Forwards all twenty-four providers, including getAppResultUserFriendlyErrorUseCaseProvider,
    // so the returned factory can also perform the member step in get().
    return new PreviewsPresenter_Factory(argsProvider, settingsRepositoryProvider, getWallpaperProductsUseCaseProvider, updatePurchasesUseCaseProvider, getWallpaperPermissionsUseCaseProvider, sendStartBillingFlowUseCaseProvider, downloadWallpaperToCacheUseCaseProvider, putWallpaperToPlayListUseCaseProvider, requestAddToPlayListUseCaseProvider, getAppliedWallpaperLinkUseCaseProvider, getPermissionDeniedMessageUseCaseProvider, sendAnalyticsEventUseCaseProvider, getAnyLocalLayersUseCaseProvider, getWallpaperSettingsUseCaseProvider, requestToApplyWallpaperUseCaseProvider, applyRequestedWallpaperUseCaseProvider, getAvailableWallpaperActionUseCaseProvider, getPlayListElementsUseCaseProvider, wallpaperToLargePreviewOptionMapperProvider, wallpaperProductToViewModelMapperProvider, viewModelLoadStateUpdaterProvider, permissionToAndroidPermissionMapperProvider, androidPermissionToPermissionMapperProvider, getAppResultUserFriendlyErrorUseCaseProvider);
  }

  /**
   * Builds a presenter from already resolved dependencies, bypassing the providers. It takes
   * twenty-three values, not twenty-four, because the user-friendly error use case is absent. A
   * presenter made only through this method has not had that member set, and
   * PreviewsPresenter_MembersInjector sets it the same way get() does.
   */
  public static PreviewsPresenter newInstance(PreviewsIn args,
      SettingsRepository settingsRepository,
      GetWallpaperProductsUseCase getWallpaperProductsUseCase,
      UpdatePurchasesUseCase updatePurchasesUseCase,
      GetWallpaperPermissionsUseCase getWallpaperPermissionsUseCase,
      SendStartBillingFlowUseCase sendStartBillingFlowUseCase,
      DownloadWallpaperToCacheUseCase downloadWallpaperToCacheUseCase,
      PutWallpaperToPlayListUseCase putWallpaperToPlayListUseCase,
      RequestAddToPlayListUseCase requestAddToPlayListUseCase,
      GetAppliedWallpaperLinkUseCase getAppliedWallpaperLinkUseCase,
      GetPermissionDeniedMessageUseCase getPermissionDeniedMessageUseCase,
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase,
      GetAnyLocalLayersUseCase getAnyLocalLayersUseCase,
      GetWallpaperSettingsUseCase getWallpaperSettingsUseCase,
      RequestToApplyWallpaperUseCase requestToApplyWallpaperUseCase,
      ApplyRequestedWallpaperUseCase applyRequestedWallpaperUseCase,
      GetAvailableWallpaperActionUseCase getAvailableWallpaperActionUseCase,
      GetPlayListElementsUseCase getPlayListElementsUseCase,
      WallpaperToLargePreviewOptionMapper wallpaperToLargePreviewOptionMapper,
      WallpaperProductToPreviewViewModelMapper wallpaperProductToViewModelMapper,
      ViewModelLoadStateUpdater viewModelLoadStateUpdater,
      PermissionToAndroidPermissionMapper permissionToAndroidPermissionMapper,
      AndroidPermissionToPermissionMapper androidPermissionToPermissionMapper) {
    // Arguments go to the PreviewsPresenter constructor by position, in the order declared above.
    // Adding, removing or reordering a constructor parameter needs matching changes here, in
    // get(), in create and in the field list.
    return new PreviewsPresenter(args, settingsRepository, getWallpaperProductsUseCase, updatePurchasesUseCase, getWallpaperPermissionsUseCase, sendStartBillingFlowUseCase, downloadWallpaperToCacheUseCase, putWallpaperToPlayListUseCase, requestAddToPlayListUseCase, getAppliedWallpaperLinkUseCase, getPermissionDeniedMessageUseCase, sendAnalyticsEventUseCase, getAnyLocalLayersUseCase, getWallpaperSettingsUseCase, requestToApplyWallpaperUseCase, applyRequestedWallpaperUseCase, getAvailableWallpaperActionUseCase, getPlayListElementsUseCase, wallpaperToLargePreviewOptionMapper, wallpaperProductToViewModelMapper, viewModelLoadStateUpdater, permissionToAndroidPermissionMapper, androidPermissionToPermissionMapper);
  }
}
