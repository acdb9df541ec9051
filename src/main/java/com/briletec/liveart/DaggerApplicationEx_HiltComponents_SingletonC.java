/*
 * Builds and wires the app's object graph with Dagger and Hilt. A singleton component is created
 * once through Builder. Child components cover activity-retained state, activities, fragments,
 * views, view models and the wallpaper service, and each child holds references to its parent
 * implementations so it can reach their bindings. Repositories, data sources and two use cases are
 * cached with DoubleCheck at the singleton or activity level, while most use cases, mappers and
 * presenters are built anew by small factory methods on every request. Each component's
 * SwitchingProvider maps an integer id to one binding, and its initialize method pairs those ids
 * with provider fields, so ids and switch cases must stay in step. Activities, the settings
 * dialog, the wallpaper service and the application object receive providers or freshly built use
 * cases through inject methods.
 */
package com.briletec.liveart;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.briletec.liveart.data.datasources.Settings;
import com.briletec.liveart.data.datasources.local.AppliedInfoLocalDataSource;
import com.briletec.liveart.data.datasources.local.ImageDecoder;
import com.briletec.liveart.data.datasources.local.LayersCacheDataSource;
import com.briletec.liveart.data.datasources.local.LayersMemoryDataSource;
import com.briletec.liveart.data.datasources.local.LayersStorageDataSource;
import com.briletec.liveart.data.datasources.local.PaletteLocalStoreDataSource;
import com.briletec.liveart.data.datasources.local.PlayListLocalDataSource;
import com.briletec.liveart.data.datasources.local.PreviewMemoryDataSource;
import com.briletec.liveart.data.datasources.local.WallpapersLocalDataSource;
import com.briletec.liveart.data.datasources.remote.FilesRemoteDataSource;
import com.briletec.liveart.data.datasources.remote.WallpapersRemoteDataSource;
import com.briletec.liveart.data.mappers.AndroidPermissionToPermissionMapper;
import com.briletec.liveart.data.mappers.CommunismWallpaperDtoToWallpaperModelMapperImpl;
import com.briletec.liveart.data.mappers.PermissionToAndroidPermissionMapper;
import com.briletec.liveart.data.mappers.SensorTypeToAndroidSensorMapper;
import com.briletec.liveart.data.mappers.WallpaperDtoToWallpaperModelMapper;
import com.briletec.liveart.data.repositories.AnalyticsRepositoryImpl;
import com.briletec.liveart.data.repositories.AppRepositoryImpl;
import com.briletec.liveart.data.repositories.ApplicationResourcesRepositoryImpl;
import com.briletec.liveart.data.repositories.CommunismBillingRepositoryImpl;
import com.briletec.liveart.data.repositories.FilesRepositoryImpl;
import com.briletec.liveart.data.repositories.ImagesRepositoryImpl;
import com.briletec.liveart.data.repositories.LayersRepositoryImpl;
import com.briletec.liveart.data.repositories.LogRepositoryImpl;
import com.briletec.liveart.data.repositories.OSRepositoryImpl;
import com.briletec.liveart.data.repositories.PaletteRepositoryImpl;
import com.briletec.liveart.data.repositories.PermissionsRepositoryImpl;
import com.briletec.liveart.data.repositories.PlayListRepositoryImpl;
import com.briletec.liveart.data.repositories.ResourcesRepositoryImpl;
import com.briletec.liveart.data.repositories.SettingsRepositoryImpl;
import com.briletec.liveart.data.repositories.TimeRepositoryImpl;
import com.briletec.liveart.data.repositories.WallpapersRepositoryImpl;
import com.briletec.liveart.di.GeneralModule;
import com.briletec.liveart.di.GeneralModule_GetCacheManagerFactory;
import com.briletec.liveart.di.GeneralModule_GetFileCacheSourceFactory;
import com.briletec.liveart.di.GeneralModule_GetJsonSerializerFactory;
import com.briletec.liveart.di.GeneralModule_GetSettingsFactory;
import com.briletec.liveart.domain.mappers.PurchaseModelToTokenMapper;
import com.briletec.liveart.domain.mappers.WallpaperProductMapper;
import com.briletec.liveart.domain.repositories.AnalyticsRepository;
import com.briletec.liveart.domain.repositories.AppRepository;
import com.briletec.liveart.domain.repositories.BillingRepository;
import com.briletec.liveart.domain.repositories.FilesRepository;
import com.briletec.liveart.domain.repositories.LogRepository;
import com.briletec.liveart.domain.repositories.OSRepository;
import com.briletec.liveart.domain.repositories.PaletteRepository;
import com.briletec.liveart.domain.repositories.PermissionsRepository;
import com.briletec.liveart.domain.repositories.PlayListRepository;
import com.briletec.liveart.domain.repositories.ResourcesRepository;
import com.briletec.liveart.domain.repositories.SettingsRepository;
import com.briletec.liveart.domain.repositories.TimeRepository;
import com.briletec.liveart.domain.repositories.WallpapersRepository;
import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;
import com.briletec.liveart.domain.usecases.GetImageUrlUseCase;
import com.briletec.liveart.domain.usecases.GetMusicTitleUseCase;
import com.briletec.liveart.domain.usecases.GetPermissionDeniedMessageUseCase;
import com.briletec.liveart.domain.usecases.IsTestModeUseCase;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.apply.ApplyRequestedWallpaperUseCase;
import com.briletec.liveart.domain.usecases.apply.ApplyWallpaperUseCase;
import com.briletec.liveart.domain.usecases.apply.DisableWallpaperUseCase;
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase;
import com.briletec.liveart.domain.usecases.apply.GetPreviewWallpaperRefUseCase;
import com.briletec.liveart.domain.usecases.apply.IsWallpaperEnabledUseCase;
import com.briletec.liveart.domain.usecases.apply.PutWallpaperPreviewUseCase;
import com.briletec.liveart.domain.usecases.apply.RequestToApplyWallpaperUseCase;
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperEnabledStateUseCase;
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase;
import com.briletec.liveart.domain.usecases.billing.BillingEndConnectionUseCase;
import com.briletec.liveart.domain.usecases.billing.ConfirmNewPurchasesAndGetAllUseCase;
import com.briletec.liveart.domain.usecases.billing.ConfirmPurchaseUseCase;
import com.briletec.liveart.domain.usecases.billing.ConfirmPurchasesUseCase;
import com.briletec.liveart.domain.usecases.billing.GetLocalPurchasesUseCase;
import com.briletec.liveart.domain.usecases.billing.GetNewPurchasesUseCase;
import com.briletec.liveart.domain.usecases.billing.GetProductsUseCase;
import com.briletec.liveart.domain.usecases.billing.GetRemotePurchasesUseCase;
import com.briletec.liveart.domain.usecases.billing.SendStartBillingFlowUseCase;
import com.briletec.liveart.domain.usecases.billing.UpdateLocalPurchaseConfirmationUseCase;
import com.briletec.liveart.domain.usecases.billing.UpdatePurchasesUseCase;
import com.briletec.liveart.domain.usecases.crosspromotion.GetLocalSupportedCrossPromotionAppsUseCase;
import com.briletec.liveart.domain.usecases.crosspromotion.GetRemoteSupportedCrossPromotionAppsUseCase;
import com.briletec.liveart.domain.usecases.crosspromotion.GetSupportedCrossPromotionAppsUseCase;
import com.briletec.liveart.domain.usecases.layers.DownloadWallpaperToCacheUseCase;
import com.briletec.liveart.domain.usecases.layers.HasCachedLayersUseCase;
import com.briletec.liveart.domain.usecases.layers.IsLayerImageDownloadInProgressUseCase;
import com.briletec.liveart.domain.usecases.palette.CleanupWallpaperPaletteUseCase;
import com.briletec.liveart.domain.usecases.palette.GetWallpaperPaletteUseCase;
import com.briletec.liveart.domain.usecases.playlist.CalculatePlayListJumpCountUseCase;
import com.briletec.liveart.domain.usecases.playlist.CalculatePlayListJumpIndexUseCase;
import com.briletec.liveart.domain.usecases.playlist.CanDisablePlayListElementsUseCase;
import com.briletec.liveart.domain.usecases.playlist.CanPlayListEnableUseCase;
import com.briletec.liveart.domain.usecases.playlist.ContinuePlayListIfNeededUseCase;
import com.briletec.liveart.domain.usecases.playlist.DeletePlayListElementUseCase;
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase;
import com.briletec.liveart.domain.usecases.playlist.EnablePlayListUseCase;
import com.briletec.liveart.domain.usecases.playlist.FilterEnabledPlayListElementsUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetActivePlayListElement;
import com.briletec.liveart.domain.usecases.playlist.GetEnabledPlayListElementsUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListInfoUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListTotalUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetTimeRemainToChangeActivePlayListItemUseCase;
import com.briletec.liveart.domain.usecases.playlist.JumpToNextPlayListElementUseCase;
import com.briletec.liveart.domain.usecases.playlist.PutNewPlayListOrderUseCase;
import com.briletec.liveart.domain.usecases.playlist.PutPlayListElementEnabledUseCase;
import com.briletec.liveart.domain.usecases.playlist.PutPlayListPeriodUseCase;
import com.briletec.liveart.domain.usecases.playlist.RefreshPlayListTimerUseCase;
import com.briletec.liveart.domain.usecases.playlist.RequestAddToPlayListUseCase;
import com.briletec.liveart.domain.usecases.previews.GetAvailableWallpaperActionNameUseCase;
import com.briletec.liveart.domain.usecases.previews.GetAvailableWallpaperActionUseCase;
import com.briletec.liveart.domain.usecases.previews.IsActionEnabledUseCase;
import com.briletec.liveart.domain.usecases.previews.IsWallpaperReadyToApplyUseCase;
import com.briletec.liveart.domain.usecases.previews.IsWallpaperReadyToBuyUseCase;
import com.briletec.liveart.domain.usecases.previews.IsWallpaperTouchableInPreviewUseCase;
import com.briletec.liveart.domain.usecases.settings.GetFpsDefaultsUseCase;
import com.briletec.liveart.domain.usecases.settings.GetFpsUseCase;
import com.briletec.liveart.domain.usecases.settings.GetThemeInfoUseCase;
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsOrCreateNewUseCase;
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase;
import com.briletec.liveart.domain.usecases.settings.IsGeneralSettingsAvailableUseCase;
import com.briletec.liveart.domain.usecases.settings.PutFpsUseCase;
import com.briletec.liveart.domain.usecases.settings.PutMaterialYouEnabledUseCase;
import com.briletec.liveart.domain.usecases.settings.PutThemeTypeUseCase;
import com.briletec.liveart.domain.usecases.settings.PutWallpaperSettingsUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpaperUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalOrRemoteWallpapersUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetLocalWallpapersUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetRemoteWallpapersUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperBlocksUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperDescriptionByTypeUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperHelpTextByTypeUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPermissionsUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPriceFormattedUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperProductsUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperSensorsUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpapersUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.IsMusicWallpaperUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.IsWallpaperSupportedUseCase;
import com.briletec.liveart.domainandroid.repositories.ImagesRepository;
import com.briletec.liveart.domainandroid.repositories.LayersRepository;
import com.briletec.liveart.domainandroid.usecases.GetAppliedWallpaperLayersUseCase;
import com.briletec.liveart.domainandroid.usecases.GetPlayListHolderUseCase;
import com.briletec.liveart.domainandroid.usecases.GetTiledImageUseCase;
import com.briletec.liveart.domainandroid.usecases.images.GetLocalImageUseCase;
import com.briletec.liveart.domainandroid.usecases.images.GetLocalOrRemoteImageUseCase;
import com.briletec.liveart.domainandroid.usecases.images.GetRemoteImageUseCase;
import com.briletec.liveart.domainandroid.usecases.layers.CleanupLayersUseCase;
import com.briletec.liveart.domainandroid.usecases.layers.GetAnyLocalLayersUseCase;
import com.briletec.liveart.domainandroid.usecases.layers.GetLayersCacheUseCase;
import com.briletec.liveart.domainandroid.usecases.layers.GetPlayListStoredLayersUseCase;
import com.briletec.liveart.domainandroid.usecases.layers.GetStoredTiledLayerUseCase;
import com.briletec.liveart.domainandroid.usecases.layers.GetTiledLayerCacheUseCase;
import com.briletec.liveart.domainandroid.usecases.palette.ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase;
import com.briletec.liveart.domainandroid.usecases.palette.ComputeBitmapPaletteUseCae;
import com.briletec.liveart.domainandroid.usecases.playlist.PutWallpaperToPlayListUseCase;
import com.briletec.liveart.presentation.activities.GlobalSettingsActivity;
import com.briletec.liveart.presentation.activities.GlobalSettingsActivity_MembersInjector;
import com.briletec.liveart.presentation.activities.InfoActivity;
import com.briletec.liveart.presentation.activities.InfoActivity_MembersInjector;
import com.briletec.liveart.presentation.activities.ListActivity;
import com.briletec.liveart.presentation.activities.ListActivity_MembersInjector;
import com.briletec.liveart.presentation.activities.MainActivity;
import com.briletec.liveart.presentation.activities.MainActivity_MembersInjector;
import com.briletec.liveart.presentation.activities.PlayListActivity;
import com.briletec.liveart.presentation.activities.PlayListActivity_MembersInjector;
import com.briletec.liveart.presentation.activities.PreviewsActivity;
import com.briletec.liveart.presentation.activities.PreviewsActivity_MembersInjector;
import com.briletec.liveart.presentation.activities.PreviewsIn;
import com.briletec.liveart.presentation.di.ActivityArgsModule;
import com.briletec.liveart.presentation.di.ActivityArgsModule_GetPreviewsInFactory;
import com.briletec.liveart.presentation.di.FragmentArgsModule;
import com.briletec.liveart.presentation.di.FragmentArgsModule_GetSettingsArgsFactory;
import com.briletec.liveart.presentation.dialogs.SettingsDialog;
import com.briletec.liveart.presentation.dialogs.SettingsDialog_MembersInjector;
import com.briletec.liveart.presentation.dialogs.SettingsIn;
import com.briletec.liveart.presentation.mappers.AppToIconOptionMapper;
import com.briletec.liveart.presentation.mappers.AppToViewModelMapper;
import com.briletec.liveart.presentation.mappers.ViewModelLoadStateUpdater;
import com.briletec.liveart.presentation.mappers.WallpaperProductToLabeledWallpaperMapper;
import com.briletec.liveart.presentation.mappers.WallpaperProductToLivePreviewMapper;
import com.briletec.liveart.presentation.mappers.WallpaperProductToPreviewViewModelMapper;
import com.briletec.liveart.presentation.mappers.WallpaperProductToStaticPreviewMapper;
import com.briletec.liveart.presentation.mappers.WallpaperToLargePreviewOptionMapper;
import com.briletec.liveart.presentation.mappers.WallpaperToSmallPreviewOptionMapper;
import com.briletec.liveart.presentation.presenters.AppPresenter_MembersInjector;
import com.briletec.liveart.presentation.presenters.GlobalSettingsPresenter;
import com.briletec.liveart.presentation.presenters.GlobalSettingsPresenter_Factory;
import com.briletec.liveart.presentation.presenters.InfoPresenter;
import com.briletec.liveart.presentation.presenters.InfoPresenter_Factory;
import com.briletec.liveart.presentation.presenters.ListPresenter;
import com.briletec.liveart.presentation.presenters.ListPresenter_Factory;
import com.briletec.liveart.presentation.presenters.MainPresenter;
import com.briletec.liveart.presentation.presenters.MainPresenter_Factory;
import com.briletec.liveart.presentation.presenters.PlayListPresenter;
import com.briletec.liveart.presentation.presenters.PlayListPresenter_Factory;
import com.briletec.liveart.presentation.presenters.PreviewsPresenter;
import com.briletec.liveart.presentation.presenters.PreviewsPresenter_Factory;
import com.briletec.liveart.presentation.presenters.SettingsPresenter;
import com.briletec.liveart.services.LiveArtWallpaper;
import com.briletec.liveart.services.LiveArtWallpaper_MembersInjector;
import com.briletec.requests.cache.CacheSource;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The graph can only be created through the static builder(), because the constructor is private.
 */
public final class DaggerApplicationEx_HiltComponents_SingletonC {
  private DaggerApplicationEx_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on every call. Two separate build() calls therefore produce two
   * independent SingletonCImpl objects, each with its own cached repositories and data sources.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules the singleton component is built from. ApplicationContextModule is
   * required; GeneralModule is optional and replaced by a default instance when absent.
   */
  public static final class Builder {
    /**
     * Required input: build() stops while this is still null. Every Context-based binding, from
     * OSRepositoryImpl to the local data sources, reads its Context from this module.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional input: if it is left null, build() creates a default GeneralModule. The Settings,
     * CacheSource, JSON serializer and cache manager bindings all come from whichever instance
     * ends up here.
     */
    private GeneralModule generalModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull makes a null argument fail at this call rather than later inside build(), so
      // the stack trace points at the caller that passed null.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder generalModule(GeneralModule generalModule) {
      // A null argument is rejected immediately. To keep the default module, the caller simply
      // does not call this method.
      this.generalModule = Preconditions.checkNotNull(generalModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is still null-checked even though it is then discarded, so passing null
      // throws here.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public ApplicationEx_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule was never set. Nothing is
      // constructed in that case.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Falling back to a default module means a builder given only the context module still
      // produces a complete graph.
      if (generalModule == null) {
        this.generalModule = new GeneralModule();
      }
      // Both modules are handed to the component and kept for its lifetime. SingletonCImpl's
      // constructor wires every provider before the component is returned.
      return new SingletonCImpl(applicationContextModule, generalModule);
    }
  }

  /**
   * Creates the activity-retained child component. It needs no input besides the singleton parent
   * it was created from.
   */
  private static final class ActivityRetainedCBuilder implements ApplicationEx_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ApplicationEx_HiltComponents.ActivityRetainedC build() {
      // Every build() yields a new ActivityRetainedCImpl with its own cached
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Creates one activity component per Activity. The activity must be supplied through activity()
   * before build().
   */
  private static final class ActivityCBuilder implements ApplicationEx_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set by activity(). It stays null until then, and build() refuses to run while it is null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ApplicationEx_HiltComponents.ActivityC build() {
      // An unset activity aborts here, before ActivityCImpl's initialize wires any provider.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A fresh ActivityArgsModule is made for each activity component. previewsIn() later passes
      // it together with this same activity to its factory, so the arguments read always belong to
      // the activity being injected.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new ActivityArgsModule(), activity);
    }
  }

  /**
   * Creates one fragment component per Fragment, nested under an existing activity component. This
   * lets fragment bindings reuse the activity component's factory methods and cached providers.
   */
  private static final class FragmentCBuilder implements ApplicationEx_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ApplicationEx_HiltComponents.FragmentC build() {
      // A missing fragment fails here, so FragmentCImpl is never built without the fragment its
      // settingsIn() reads from.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // A new FragmentArgsModule per fragment means settingsIn() reads arguments from this
      // fragment only.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, new FragmentArgsModule(), fragment);
    }
  }

  /**
   * Builds the view component for a view hosted by a fragment. The whole parent chain, from
   * singleton through activity-retained and activity to fragment, is passed down unchanged.
   */
  private static final class ViewWithFragmentCBuilder implements ApplicationEx_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ApplicationEx_HiltComponents.ViewWithFragmentC build() {
      // Fails when view() was not called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same role as ViewWithFragmentCBuilder, but for views attached directly to an activity, so it
   * carries no fragment component.
   */
  private static final class ViewCBuilder implements ApplicationEx_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ApplicationEx_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds a view-model component from a SavedStateHandle and a ViewModelLifecycle. It is parented
   * by the activity-retained component, not by an activity.
   */
  private static final class ViewModelCBuilder implements ApplicationEx_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ApplicationEx_HiltComponents.ViewModelC build() {
      // Both inputs are checked in this order. With both missing, the SavedStateHandle error is
      // the one reported.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds the component that injects the wallpaper service. Its parent is the singleton component
   * directly, so service bindings cannot reach activity-level providers such as the activity-bound
   * resources repository.
   */
  private static final class ServiceCBuilder implements ApplicationEx_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ApplicationEx_HiltComponents.ServiceC build() {
      // A service that was never supplied through service() makes build() fail here.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Declares no bindings of its own in its body; it only links a fragment-hosted view to its
   * fragment, activity and app components.
   */
  private static final class ViewWithFragmentCImpl extends ApplicationEx_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Declares no bindings of its own in its body; it only links an activity-hosted view to its
   * activity and app components.
   */
  private static final class ViewCImpl extends ApplicationEx_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Activity-level component. It caches the billing, permissions and activity-bound resources
   * repositories plus ConfirmPurchaseUseCase once per activity. Every other use case, mapper and
   * presenter is built on demand, pulling app-wide repositories from singletonCImpl.
   */
  private static final class ActivityCImpl extends ApplicationEx_HiltComponents.ActivityC {
    /**
     * Kept so previewsIn() can pass it, with the activity, to its factory each time a
     * PreviewsPresenter is built.
     */
    private final ActivityArgsModule activityArgsModule;

    /**
     * Serves both as the source of PreviewsIn and as the Context given to ResourcesRepositoryImpl
     * in case 1. The singleton level uses the application Context instead.
     */
    private final Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Raw provider for id 4, with no caching of its own. Calling get() on it directly would build
     * another billing repository outside the per-activity cache, so code reads
     * getBillingRepositoryProvider instead.
     */
    private Provider<CommunismBillingRepositoryImpl> communismBillingRepositoryImplProvider;

    private Provider<PermissionsRepositoryImpl> permissionsRepositoryImplProvider;

    private Provider<ResourcesRepositoryImpl> resourcesRepositoryImplProvider;

    /**
     * Holds one billing repository per activity component. Every billing use case built in this
     * component, from GetProductsUseCase to ConfirmPurchaseUseCase, receives that same instance.
     */
    private Provider<BillingRepository> getBillingRepositoryProvider;

    /**
     * Cached per activity. In this component only GetAvailableWallpaperActionUseCase reads it.
     */
    private Provider<PermissionsRepository> getPermissionsRepositoryProvider;

    /**
     * Has the same name as a singleton field but is a separate binding. Activity-level code here
     * resolves resources through the activity Context, while the service's palette use case uses
     * the application-wide ResourcesRepository.
     */
    private Provider<ResourcesRepository> getResourcesRepositoryProvider;

    /**
     * Cached per activity. Every ConfirmPurchasesUseCase built by confirmPurchasesUseCase() wraps
     * this single ConfirmPurchaseUseCase.
     */
    private Provider<ConfirmPurchaseUseCase> confirmPurchaseUseCaseProvider;

    /**
     * The presenter providers are not wrapped in DoubleCheck. Each get() constructs a new
     * presenter with a new use-case graph, and the activities receive the provider itself, so they
     * decide when and how often that happens.
     */
    private Provider<GlobalSettingsPresenter> globalSettingsPresenterProvider;

    private Provider<InfoPresenter> infoPresenterProvider;

    private Provider<ListPresenter> listPresenterProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private Provider<PlayListPresenter> playListPresenterProvider;

    private Provider<PreviewsPresenter> previewsPresenterProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityArgsModule activityArgsModuleParam,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      this.activityArgsModule = activityArgsModuleParam;
      // All providers are wired inside the constructor, so an ActivityCImpl is never reachable
      // with null provider fields.
      initialize(activityArgsModuleParam, activityParam);
    }

    /**
     * This and the following small factories return a new use case on every call around the
     * app-wide settings repository. No two callers share a use-case instance, only the repository
     * behind it.
     */
    private GetFpsUseCase getFpsUseCase() {
      return new GetFpsUseCase(singletonCImpl.getSettingsRepositoryProvider.get());
    }

    private PutFpsUseCase putFpsUseCase() {
      return new PutFpsUseCase(singletonCImpl.getSettingsRepositoryProvider.get());
    }

    private IsWallpaperEnabledUseCase isWallpaperEnabledUseCase() {
      return new IsWallpaperEnabledUseCase(singletonCImpl.getSettingsRepositoryProvider.get());
    }

    /**
     * Builds a new IsWallpaperEnabledUseCase as its first argument. Both that use case and the
     * link use case read the same cached settings repository.
     */
    private GetAppliedWallpaperLinkUseCase getAppliedWallpaperLinkUseCase() {
      return new GetAppliedWallpaperLinkUseCase(isWallpaperEnabledUseCase(), singletonCImpl.getSettingsRepositoryProvider.get());
    }

    /**
     * Combines the applied-wallpaper link with the app-wide play-list repository. Each call also
     * builds a new link use case and a new IsWallpaperEnabledUseCase.
     */
    private GetPlayListInfoUseCase getPlayListInfoUseCase() {
      return new GetPlayListInfoUseCase(getAppliedWallpaperLinkUseCase(), singletonCImpl.getPlayListRepositoryProvider.get());
    }

    /**
     * Combines the cached analytics and log repositories. Most presenters and many play-list and
     * billing use cases take one, each getting its own wrapper around those two shared
     * repositories.
     */
    private SendAnalyticsEventUseCase sendAnalyticsEventUseCase() {
      return new SendAnalyticsEventUseCase(singletonCImpl.getAnalyticsRepositoryProvider.get(), singletonCImpl.getLogRepositoryProvider.get());
    }

    private PutThemeTypeUseCase putThemeTypeUseCase() {
      return new PutThemeTypeUseCase(singletonCImpl.getSettingsRepositoryProvider.get());
    }

    private PutMaterialYouEnabledUseCase putMaterialYouEnabledUseCase() {
      return new PutMaterialYouEnabledUseCase(singletonCImpl.getSettingsRepositoryProvider.get());
    }

    /**
     * Member injection after construction: the presenter comes from
     * GlobalSettingsPresenter_Factory, then AppPresenter_MembersInjector sets its error use case.
     * Without this call that member would stay unset.
     */
    private GlobalSettingsPresenter injectGlobalSettingsPresenter(
        GlobalSettingsPresenter instance) {
      AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCase());
      return instance;
    }

    /**
     * Uses the activity-bound resources repository, so the error texts handed to presenters come
     * from the activity Context.
     */
    private GetAppResultUserFriendlyErrorUseCase getAppResultUserFriendlyErrorUseCase() {
      return new GetAppResultUserFriendlyErrorUseCase(getResourcesRepositoryProvider.get());
    }

    private GetLocalSupportedCrossPromotionAppsUseCase getLocalSupportedCrossPromotionAppsUseCase() {
      return new GetLocalSupportedCrossPromotionAppsUseCase(singletonCImpl.getAppsRepositoryProvider.get());
    }

    private GetRemoteSupportedCrossPromotionAppsUseCase getRemoteSupportedCrossPromotionAppsUseCase() {
      return new GetRemoteSupportedCrossPromotionAppsUseCase(singletonCImpl.getAppsRepositoryProvider.get());
    }

    /**
     * Combines a local and a remote lookup, both over the same cached AppRepository, which case 6
     * at the singleton level builds on the shared CacheSource.
     */
    private GetSupportedCrossPromotionAppsUseCase getSupportedCrossPromotionAppsUseCase() {
      return new GetSupportedCrossPromotionAppsUseCase(getLocalSupportedCrossPromotionAppsUseCase(), getRemoteSupportedCrossPromotionAppsUseCase());
    }

    private InfoPresenter injectInfoPresenter(InfoPresenter instance) {
      AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCase());
      return instance;
    }

    /**
     * Pairs a new GetWallpaperSensorsUseCase with the app-wide OS repository. The local and remote
     * wallpaper list use cases below each build their own copy.
     */
    private IsWallpaperSupportedUseCase isWallpaperSupportedUseCase() {
      return new IsWallpaperSupportedUseCase(new GetWallpaperSensorsUseCase(), singletonCImpl.getOSRepositoryProvider.get());
    }

    private GetLocalWallpapersUseCase getLocalWallpapersUseCase() {
      return new GetLocalWallpapersUseCase(isWallpaperSupportedUseCase(), singletonCImpl.getWallpapersRepositoryProvider.get());
    }

    private GetRemoteWallpapersUseCase getRemoteWallpapersUseCase() {
      return new GetRemoteWallpapersUseCase(isWallpaperSupportedUseCase(), singletonCImpl.getWallpapersRepositoryProvider.get());
    }

    /**
     * Gives the wallpaper list use case a local and a remote source. Each source carries its own
     * support check over the same wallpapers repository.
     */
    private GetWallpapersUseCase getWallpapersUseCase() {
      return new GetWallpapersUseCase(getLocalWallpapersUseCase(), getRemoteWallpapersUseCase());
    }

    /**
     * Reads the per-activity billing repository, so products are tied to this activity component's
     * repository instance.
     */
    private GetProductsUseCase getProductsUseCase() {
      return new GetProductsUseCase(getBillingRepositoryProvider.get());
    }

    private GetLocalPurchasesUseCase getLocalPurchasesUseCase() {
      return new GetLocalPurchasesUseCase(getBillingRepositoryProvider.get());
    }

    /**
     * Builds its own GetLocalPurchasesUseCase in addition to receiving the billing repository
     * directly; both point at the same cached repository.
     */
    private UpdateLocalPurchaseConfirmationUseCase updateLocalPurchaseConfirmationUseCase() {
      return new UpdateLocalPurchaseConfirmationUseCase(getLocalPurchasesUseCase(), getBillingRepositoryProvider.get());
    }

    /**
     * Wraps the cached ConfirmPurchaseUseCase rather than a new one. On its first use, that cached
     * use case builds an UpdateLocalPurchaseConfirmationUseCase in case 5.
     */
    private ConfirmPurchasesUseCase confirmPurchasesUseCase() {
      return new ConfirmPurchasesUseCase(confirmPurchaseUseCaseProvider.get());
    }

    private GetRemotePurchasesUseCase getRemotePurchasesUseCase() {
      // Each call creates a new ConfirmPurchasesUseCase and a new PurchaseModelToTokenMapper
      // alongside the per-activity billing repository.
      return new GetRemotePurchasesUseCase(confirmPurchasesUseCase(), getBillingRepositoryProvider.get(), new PurchaseModelToTokenMapper());
    }

    private GetNewPurchasesUseCase getNewPurchasesUseCase() {
      return new GetNewPurchasesUseCase(getLocalPurchasesUseCase(), sendAnalyticsEventUseCase(), getBillingRepositoryProvider.get());
    }

    /**
     * Builds GetLocalPurchasesUseCase twice, once inside getNewPurchasesUseCase() and once
     * directly. The two are separate instances over the same billing repository.
     */
    private ConfirmNewPurchasesAndGetAllUseCase confirmNewPurchasesAndGetAllUseCase() {
      return new ConfirmNewPurchasesAndGetAllUseCase(getNewPurchasesUseCase(), confirmPurchasesUseCase(), getLocalPurchasesUseCase(), getBillingRepositoryProvider.get());
    }

    /**
     * One call builds the wallpaper list, product lookup, local and remote purchase use cases, the
     * confirmation chain and a new WallpaperProductMapper. ListPresenter and PreviewsPresenter,
     * and MainPresenter through GetWallpaperBlocksUseCase, each receive a separate graph of this
     * shape.
     */
    private GetWallpaperProductsUseCase getWallpaperProductsUseCase() {
      return new GetWallpaperProductsUseCase(getWallpapersUseCase(), getProductsUseCase(), getLocalPurchasesUseCase(), getRemotePurchasesUseCase(), confirmNewPurchasesAndGetAllUseCase(), new WallpaperProductMapper());
    }

    private BillingEndConnectionUseCase billingEndConnectionUseCase() {
      return new BillingEndConnectionUseCase(getBillingRepositoryProvider.get());
    }

    /**
     * Price formatting reads the activity-bound resources repository. Both preview mappers and the
     * labeled-wallpaper mapper build their own copy.
     */
    private GetWallpaperPriceFormattedUseCase getWallpaperPriceFormattedUseCase() {
      return new GetWallpaperPriceFormattedUseCase(getResourcesRepositoryProvider.get());
    }

    private WallpaperProductToLabeledWallpaperMapper wallpaperProductToLabeledWallpaperMapper() {
      return new WallpaperProductToLabeledWallpaperMapper(getWallpaperPriceFormattedUseCase());
    }

    /**
     * The small-preview mapper gets a new GetImageUrlUseCase. ListPresenter, MainPresenter and
     * PlayListPresenter each receive a new mapper.
     */
    private WallpaperToSmallPreviewOptionMapper wallpaperToSmallPreviewOptionMapper() {
      return new WallpaperToSmallPreviewOptionMapper(new GetImageUrlUseCase());
    }

    private ListPresenter injectListPresenter(ListPresenter instance) {
      AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCase());
      return instance;
    }

    private SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase(
        ) {
      // Writes through the app-wide layers repository. Layers saved as applied here are therefore
      // visible to the wallpaper service, which reads the same cached repository.
      return new SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase(singletonCImpl.getLayersRepositoryProvider.get());
    }

    private IsMusicWallpaperUseCase isMusicWallpaperUseCase() {
      // Builds a new GetWallpaperPermissionsUseCase for each call. Blocks, live previews, apply
      // and the preview view-model mapper each get their own music check.
      return new IsMusicWallpaperUseCase(new GetWallpaperPermissionsUseCase());
    }

    private GetWallpaperBlocksUseCase getWallpaperBlocksUseCase() {
      // Nests a complete getWallpaperProductsUseCase() graph, so MainPresenter's blocks carry the
      // full billing and purchase chain.
      return new GetWallpaperBlocksUseCase(getWallpaperProductsUseCase(), isMusicWallpaperUseCase());
    }

    private GetWallpaperDescriptionByTypeUseCase getWallpaperDescriptionByTypeUseCase() {
      return new GetWallpaperDescriptionByTypeUseCase(getResourcesRepositoryProvider.get());
    }

    private GetWallpaperSettingsUseCase getWallpaperSettingsUseCase() {
      // FragmentCImpl calls this method too, so the settings dialog and the activity screens read
      // wallpaper settings through the same cached settings repository.
      return new GetWallpaperSettingsUseCase(singletonCImpl.getSettingsRepositoryProvider.get());
    }

    private WallpaperProductToStaticPreviewMapper wallpaperProductToStaticPreviewMapper() {
      return new WallpaperProductToStaticPreviewMapper(getWallpaperPriceFormattedUseCase());
    }

    private GetWallpaperHelpTextByTypeUseCase getWallpaperHelpTextByTypeUseCase() {
      return new GetWallpaperHelpTextByTypeUseCase(getResourcesRepositoryProvider.get());
    }

    private WallpaperProductToLivePreviewMapper wallpaperProductToLivePreviewMapper() {
      // Takes three separate dependencies: price formatting and help text, both over the
      // activity-bound resources, plus a music check.
      return new WallpaperProductToLivePreviewMapper(getWallpaperPriceFormattedUseCase(), getWallpaperHelpTextByTypeUseCase(), isMusicWallpaperUseCase());
    }

    private MainPresenter injectMainPresenter(MainPresenter instance) {
      AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCase());
      return instance;
    }

    private DisablePlayListUseCase disablePlayListUseCase() {
      // A new DisablePlayListUseCase is built for every use case that needs one. Apply, enable,
      // delete and jump use cases all reach the same app-wide play-list repository through their
      // own copies.
      return new DisablePlayListUseCase(sendAnalyticsEventUseCase(), singletonCImpl.getPlayListRepositoryProvider.get());
    }

    private GetPlayListElementsUseCase getPlayListElementsUseCase() {
      // Every call builds a new CanPlayListEnableUseCase and DisablePlayListUseCase for the
      // element reader. Many factories here call this method, and each caller gets a separate
      // instance.
      return new GetPlayListElementsUseCase(new CanPlayListEnableUseCase(), disablePlayListUseCase(), singletonCImpl.getPlayListRepositoryProvider.get());
    }

    private CanDisablePlayListElementsUseCase canDisablePlayListElementsUseCase() {
      return new CanDisablePlayListElementsUseCase(new CanPlayListEnableUseCase(), new FilterEnabledPlayListElementsUseCase());
    }

    private GetPlayListTotalUseCase getPlayListTotalUseCase() {
      // Combines the element list, play-list info and the disable check. Each of the three parts
      // builds its own inner use cases.
      return new GetPlayListTotalUseCase(getPlayListElementsUseCase(), getPlayListInfoUseCase(), canDisablePlayListElementsUseCase());
    }

    private GetEnabledPlayListElementsUseCase getEnabledPlayListElementsUseCase() {
      // Filters the element list through a new FilterEnabledPlayListElementsUseCase; jumping to
      // the next element uses this.
      return new GetEnabledPlayListElementsUseCase(getPlayListElementsUseCase(), new FilterEnabledPlayListElementsUseCase());
    }

    private GetActivePlayListElement getActivePlayListElement() {
      return new GetActivePlayListElement(getAppliedWallpaperLinkUseCase());
    }

    private RefreshPlayListTimerUseCase refreshPlayListTimerUseCase() {
      return new RefreshPlayListTimerUseCase(singletonCImpl.getPlayListRepositoryProvider.get());
    }

    private CleanupLayersUseCase cleanupLayersUseCase() {
      // Combines a play-list element reader with the app-wide layers repository.
      // ApplyWallpaperUseCase and PutWallpaperToPlayListUseCase each get their own copy.
      return new CleanupLayersUseCase(getPlayListElementsUseCase(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private GetLocalOrRemoteWallpapersUseCase getLocalOrRemoteWallpapersUseCase() {
      return new GetLocalOrRemoteWallpapersUseCase(getLocalWallpapersUseCase(), getRemoteWallpapersUseCase());
    }

    private GetLocalOrRemoteWallpaperUseCase getLocalOrRemoteWallpaperUseCase() {
      // Wraps the plural local-or-remote use case, which in turn builds its own local and remote
      // list use cases with their support checks.
      return new GetLocalOrRemoteWallpaperUseCase(getLocalOrRemoteWallpapersUseCase());
    }

    private GetLocalImageUseCase getLocalImageUseCase() {
      return new GetLocalImageUseCase(new GetImageUrlUseCase(), singletonCImpl.getImagesRepositoryProvider.get());
    }

    private GetRemoteImageUseCase getRemoteImageUseCase() {
      return new GetRemoteImageUseCase(new GetImageUrlUseCase(), singletonCImpl.getImagesRepositoryProvider.get());
    }

    private GetLocalOrRemoteImageUseCase getLocalOrRemoteImageUseCase() {
      // Combines local and remote image lookups. Both share the app-wide images repository, which
      // sits on the same CacheSource as the app repository.
      return new GetLocalOrRemoteImageUseCase(getLocalImageUseCase(), getRemoteImageUseCase());
    }

    private ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase computeAndSaveWallpaperPaletteBySmallPreviewUseCase(
        ) {
      // Chains a wallpaper lookup, an image lookup, a new ComputeBitmapPaletteUseCae and the
      // app-wide palette repository. The service's GetWallpaperPaletteUseCase reads that same
      // cached repository.
      return new ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase(getLocalOrRemoteWallpaperUseCase(), getLocalOrRemoteImageUseCase(), new ComputeBitmapPaletteUseCae(), singletonCImpl.getPaletteRepositoryProvider.get());
    }

    private CleanupWallpaperPaletteUseCase cleanupWallpaperPaletteUseCase() {
      // Needs the applied link and the play-list elements as well as the palette repository. Both
      // apply and add-to-play-list build a copy.
      return new CleanupWallpaperPaletteUseCase(getAppliedWallpaperLinkUseCase(), getPlayListElementsUseCase(), singletonCImpl.getPaletteRepositoryProvider.get());
    }

    private ApplyWallpaperUseCase applyWallpaperUseCase() {
      // Constructs eleven dependencies in one call. For example, GetPlayListElementsUseCase is
      // built three times: directly, inside cleanupLayersUseCase() and inside
      // cleanupWallpaperPaletteUseCase(). DisablePlayListUseCase is built four times: once
      // directly and once inside each of those three element readers.
      return new ApplyWallpaperUseCase(saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase(), getPlayListElementsUseCase(), refreshPlayListTimerUseCase(), disablePlayListUseCase(), sendAnalyticsEventUseCase(), isMusicWallpaperUseCase(), cleanupLayersUseCase(), computeAndSaveWallpaperPaletteBySmallPreviewUseCase(), cleanupWallpaperPaletteUseCase(), singletonCImpl.getSettingsRepositoryProvider.get(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private JumpToNextPlayListElementUseCase jumpToNextPlayListElementUseCase() {
      // Contains a full ApplyWallpaperUseCase graph, so building it also builds everything that
      // applyWallpaperUseCase() constructs.
      return new JumpToNextPlayListElementUseCase(getEnabledPlayListElementsUseCase(), getActivePlayListElement(), disablePlayListUseCase(), new CalculatePlayListJumpIndexUseCase(), applyWallpaperUseCase(), singletonCImpl.getPlayListRepositoryProvider.get());
    }

    private PutPlayListElementEnabledUseCase putPlayListElementEnabledUseCase() {
      // Nests jumpToNextPlayListElementUseCase(), so each PlayListPresenter build carries another
      // full apply graph through this use case.
      return new PutPlayListElementEnabledUseCase(getPlayListElementsUseCase(), getAppliedWallpaperLinkUseCase(), new CanPlayListEnableUseCase(), disablePlayListUseCase(), singletonCImpl.getPlayListRepositoryProvider.get(), jumpToNextPlayListElementUseCase());
    }

    private PutWallpaperPreviewUseCase putWallpaperPreviewUseCase() {
      return new PutWallpaperPreviewUseCase(singletonCImpl.getWallpapersRepositoryProvider.get());
    }

    private RequestToApplyWallpaperUseCase requestToApplyWallpaperUseCase() {
      // Wraps a new PutWallpaperPreviewUseCase around the same wallpapers repository that the
      // service reads through GetPreviewWallpaperRefUseCase.
      return new RequestToApplyWallpaperUseCase(putWallpaperPreviewUseCase(), singletonCImpl.getWallpapersRepositoryProvider.get());
    }

    private EnablePlayListUseCase enablePlayListUseCase() {
      // Takes ten dependencies, including both ApplyWallpaperUseCase and
      // RequestToApplyWallpaperUseCase and the activity-bound resources repository.
      return new EnablePlayListUseCase(new CanPlayListEnableUseCase(), disablePlayListUseCase(), getAppliedWallpaperLinkUseCase(), applyWallpaperUseCase(), requestToApplyWallpaperUseCase(), getPlayListInfoUseCase(), new FilterEnabledPlayListElementsUseCase(), sendAnalyticsEventUseCase(), singletonCImpl.getPlayListRepositoryProvider.get(), getResourcesRepositoryProvider.get());
    }

    private PutNewPlayListOrderUseCase putNewPlayListOrderUseCase() {
      // Reorders against the element list read through its own GetPlayListElementsUseCase over the
      // shared repository.
      return new PutNewPlayListOrderUseCase(getPlayListElementsUseCase(), singletonCImpl.getPlayListRepositoryProvider.get());
    }

    private DeletePlayListElementUseCase deletePlayListElementUseCase() {
      // Holds its own jump use case, and through it another apply graph, alongside the applied
      // link.
      return new DeletePlayListElementUseCase(getAppliedWallpaperLinkUseCase(), jumpToNextPlayListElementUseCase(), new CanPlayListEnableUseCase(), singletonCImpl.getPlayListRepositoryProvider.get());
    }

    private GetTimeRemainToChangeActivePlayListItemUseCase getTimeRemainToChangeActivePlayListItemUseCase(
        ) {
      // Reads the app-wide time repository, which case 16 builds with no arguments.
      return new GetTimeRemainToChangeActivePlayListItemUseCase(singletonCImpl.getTimeRepositoryProvider.get());
    }

    private PutPlayListPeriodUseCase putPlayListPeriodUseCase() {
      return new PutPlayListPeriodUseCase(singletonCImpl.getPlayListRepositoryProvider.get());
    }

    private ApplyRequestedWallpaperUseCase applyRequestedWallpaperUseCase() {
      // Pairs an apply graph with the wallpapers repository. PlayListPresenter and
      // PreviewsPresenter each receive their own copy.
      return new ApplyRequestedWallpaperUseCase(applyWallpaperUseCase(), singletonCImpl.getWallpapersRepositoryProvider.get());
    }

    private GetPlayListHolderUseCase getPlayListHolderUseCase() {
      // Uses the activity-bound resources repository.
      return new GetPlayListHolderUseCase(getResourcesRepositoryProvider.get());
    }

    private PlayListPresenter injectPlayListPresenter(PlayListPresenter instance) {
      AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCase());
      return instance;
    }

    private PreviewsPresenter injectPreviewsPresenter(PreviewsPresenter instance) {
      AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCase());
      return instance;
    }

    private PreviewsIn previewsIn() {
      // Evaluated on every PreviewsPresenter build by passing the module and this activity to the
      // module's factory. The result is not cached here.
      return ActivityArgsModule_GetPreviewsInFactory.getPreviewsIn(activityArgsModule, activity);
    }

    private SendStartBillingFlowUseCase sendStartBillingFlowUseCase() {
      // Combines analytics with the per-activity billing repository, so a billing flow starts on
      // the same repository that the presenter's purchase use cases use.
      return new SendStartBillingFlowUseCase(sendAnalyticsEventUseCase(), getBillingRepositoryProvider.get());
    }

    private IsLayerImageDownloadInProgressUseCase isLayerImageDownloadInProgressUseCase() {
      // Combines a new GetImageUrlUseCase with the app-wide files and layers repositories.
      // DownloadWallpaperToCacheUseCase, HasCachedLayersUseCase and
      // GetAvailableWallpaperActionUseCase each build their own copy.
      return new IsLayerImageDownloadInProgressUseCase(new GetImageUrlUseCase(), singletonCImpl.getFilesRepositoryProvider.get(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private DownloadWallpaperToCacheUseCase downloadWallpaperToCacheUseCase() {
      // Reads through the same files and layers repositories as its embedded progress check.
      return new DownloadWallpaperToCacheUseCase(new GetImageUrlUseCase(), isLayerImageDownloadInProgressUseCase(), singletonCImpl.getLayersRepositoryProvider.get(), singletonCImpl.getFilesRepositoryProvider.get());
    }

    private PutWallpaperToPlayListUseCase putWallpaperToPlayListUseCase() {
      // Takes eight dependencies. Its layer and palette cleanup copies each build their own
      // play-list element reader.
      return new PutWallpaperToPlayListUseCase(new GetImageUrlUseCase(), cleanupLayersUseCase(), sendAnalyticsEventUseCase(), computeAndSaveWallpaperPaletteBySmallPreviewUseCase(), cleanupWallpaperPaletteUseCase(), singletonCImpl.getPlayListRepositoryProvider.get(), singletonCImpl.getLayersRepositoryProvider.get(), singletonCImpl.getFilesRepositoryProvider.get());
    }

    private RequestAddToPlayListUseCase requestAddToPlayListUseCase() {
      // Combines a new IsTestModeUseCase with a play-list element reader.
      return new RequestAddToPlayListUseCase(new IsTestModeUseCase(), getPlayListElementsUseCase());
    }

    private GetPermissionDeniedMessageUseCase getPermissionDeniedMessageUseCase() {
      // Uses the activity-bound resources repository.
      return new GetPermissionDeniedMessageUseCase(getResourcesRepositoryProvider.get());
    }

    private GetTiledImageUseCase getTiledImageUseCase() {
      // Uses the application Context from the singleton's context module, not the activity.
      return new GetTiledImageUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetTiledLayerCacheUseCase getTiledLayerCacheUseCase() {
      return new GetTiledLayerCacheUseCase(getTiledImageUseCase(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private GetLayersCacheUseCase getLayersCacheUseCase() {
      // Layers-cache lookup built on a tiled-layer cache use case over the app-wide layers
      // repository.
      return new GetLayersCacheUseCase(getTiledLayerCacheUseCase(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private GetStoredTiledLayerUseCase getStoredTiledLayerUseCase() {
      return new GetStoredTiledLayerUseCase(getTiledImageUseCase(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private GetPlayListStoredLayersUseCase getPlayListStoredLayersUseCase() {
      // Combines the activity's play-list element reader with a stored tiled-layer lookup.
      return new GetPlayListStoredLayersUseCase(getPlayListElementsUseCase(), getStoredTiledLayerUseCase());
    }

    private GetAnyLocalLayersUseCase getAnyLocalLayersUseCase() {
      // Combines cache and play-list stored layers. ServiceCImpl has the same shape, but its copy
      // takes the play-list element reader from singletonCImpl.
      return new GetAnyLocalLayersUseCase(getLayersCacheUseCase(), getPlayListStoredLayersUseCase());
    }

    private HasCachedLayersUseCase hasCachedLayersUseCase() {
      // Builds its own download-progress check.
      return new HasCachedLayersUseCase(isLayerImageDownloadInProgressUseCase(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private GetAvailableWallpaperActionUseCase getAvailableWallpaperActionUseCase() {
      // Takes six dependencies, and is the one factory here that reads the per-activity
      // permissions repository.
      return new GetAvailableWallpaperActionUseCase(hasCachedLayersUseCase(), new GetWallpaperPermissionsUseCase(), new IsTestModeUseCase(), isLayerImageDownloadInProgressUseCase(), getResourcesRepositoryProvider.get(), getPermissionsRepositoryProvider.get());
    }

    private WallpaperToLargePreviewOptionMapper wallpaperToLargePreviewOptionMapper() {
      // The large-preview mapper gets a new GetImageUrlUseCase on each call.
      return new WallpaperToLargePreviewOptionMapper(new GetImageUrlUseCase());
    }

    private GetMusicTitleUseCase getMusicTitleUseCase() {
      return new GetMusicTitleUseCase(getResourcesRepositoryProvider.get());
    }

    private IsWallpaperReadyToApplyUseCase isWallpaperReadyToApplyUseCase() {
      // Combines with a new IsTestModeUseCase. Both the action-name and action-enabled use cases
      // build their own copy.
      return new IsWallpaperReadyToApplyUseCase(new IsTestModeUseCase());
    }

    private GetAvailableWallpaperActionNameUseCase getAvailableWallpaperActionNameUseCase() {
      // Each call also builds a support check and a price formatter over the activity-bound
      // resources.
      return new GetAvailableWallpaperActionNameUseCase(getWallpaperPriceFormattedUseCase(), isWallpaperSupportedUseCase(), isWallpaperReadyToApplyUseCase(), getResourcesRepositoryProvider.get());
    }

    private IsActionEnabledUseCase isActionEnabledUseCase() {
      return new IsActionEnabledUseCase(isWallpaperSupportedUseCase(), isWallpaperReadyToApplyUseCase(), new IsWallpaperReadyToBuyUseCase());
    }

    private ViewModelLoadStateUpdater viewModelLoadStateUpdater() {
      // Combines the action-name and action-enabled use cases. PreviewsPresenter receives one
      // directly and another inside wallpaperProductToPreviewViewModelMapper().
      return new ViewModelLoadStateUpdater(getAvailableWallpaperActionNameUseCase(), isActionEnabledUseCase());
    }

    private WallpaperProductToPreviewViewModelMapper wallpaperProductToPreviewViewModelMapper() {
      // Takes six dependencies, including its own ViewModelLoadStateUpdater and analytics use
      // case.
      return new WallpaperProductToPreviewViewModelMapper(isMusicWallpaperUseCase(), getWallpaperHelpTextByTypeUseCase(), new IsWallpaperTouchableInPreviewUseCase(), getMusicTitleUseCase(), sendAnalyticsEventUseCase(), viewModelLoadStateUpdater());
    }

    private UpdatePurchasesUseCase updatePurchasesUseCase() {
      // Wraps a new remote-purchases graph. ListPresenter, MainPresenter and PreviewsPresenter
      // each get their own copy.
      return new UpdatePurchasesUseCase(getRemotePurchasesUseCase());
    }

    /**
     * Each raw SwitchingProvider is assigned before the DoubleCheck wrapper that reads it, because
     * DoubleCheck.provider captures the field's value at that moment. The ids must equal the case
     * labels in SwitchingProvider.get(); for example, id 1 here is case 1, which builds
     * ResourcesRepositoryImpl.
     */
    private void initialize(final ActivityArgsModule activityArgsModuleParam,
        final Activity activityParam) {
      this.resourcesRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1);
      // The raw cast lets the implementation-typed provider fill the interface-typed field;
      // generic types are erased, so no check happens here. The wrapper then returns the same
      // ResourcesRepositoryImpl for every get() on this component.
      this.getResourcesRepositoryProvider = DoubleCheck.provider((Provider) resourcesRepositoryImplProvider);
      // Ids are not assigned in numeric order; only the pairing of each id with its case matters.
      this.globalSettingsPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
      this.infoPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2);
      this.communismBillingRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4);
      this.getBillingRepositoryProvider = DoubleCheck.provider((Provider) communismBillingRepositoryImplProvider);
      // There is no separate raw field. The switching provider is wrapped inline, so case 5 runs
      // at most once per activity component.
      this.confirmPurchaseUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ConfirmPurchaseUseCase>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
      this.listPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3);
      this.mainPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6);
      this.playListPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7);
      this.permissionsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9);
      this.getPermissionsRepositoryProvider = DoubleCheck.provider((Provider) permissionsRepositoryImplProvider);
      this.previewsPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 8);
    }

    /**
     * Each public inject method forwards to a private method of the same name ending in 2. The
     * activities receive a presenter provider, not a presenter, so no part of the presenter graph
     * is built until they call get().
     */
    @Override
    public void injectGlobalSettingsActivity(GlobalSettingsActivity globalSettingsActivity) {
      injectGlobalSettingsActivity2(globalSettingsActivity);
    }

    @Override
    public void injectInfoActivity(InfoActivity infoActivity) {
      injectInfoActivity2(infoActivity);
    }

    @Override
    public void injectListActivity(ListActivity listActivity) {
      injectListActivity2(listActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectPlayListActivity(PlayListActivity playListActivity) {
      injectPlayListActivity2(playListActivity);
    }

    @Override
    public void injectPreviewsActivity(PreviewsActivity previewsActivity) {
      injectPreviewsActivity2(previewsActivity);
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Returns an empty set because this graph declares no Hilt view models.
      return ImmutableSet.<String>of();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Passes the empty key set and a new ViewModelCBuilder to Hilt's internal factory. With an
      // empty set, no view model is built through this component's ViewModelC.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableSet.<String>of(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments get builders bound to this exact activity component, so a fragment's bindings
      // reach this activity's cached repositories.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private GlobalSettingsActivity injectGlobalSettingsActivity2(
        GlobalSettingsActivity instance) {
      // Stores the presenter provider for id 0 on the activity.
      GlobalSettingsActivity_MembersInjector.injectProvider(instance, globalSettingsPresenterProvider);
      return instance;
    }

    private InfoActivity injectInfoActivity2(InfoActivity instance) {
      InfoActivity_MembersInjector.injectProvider(instance, infoPresenterProvider);
      return instance;
    }

    private ListActivity injectListActivity2(ListActivity instance) {
      ListActivity_MembersInjector.injectProvider(instance, listPresenterProvider);
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // MainActivity's member is set through injectPresenterProvider, a different injector method
      // name from the other activities, but it still receives a provider.
      MainActivity_MembersInjector.injectPresenterProvider(instance, mainPresenterProvider);
      return instance;
    }

    private PlayListActivity injectPlayListActivity2(PlayListActivity instance) {
      PlayListActivity_MembersInjector.injectProvider(instance, playListPresenterProvider);
      return instance;
    }

    private PreviewsActivity injectPreviewsActivity2(PreviewsActivity instance) {
      PreviewsActivity_MembersInjector.injectProvider(instance, previewsPresenterProvider);
      return instance;
    }

    /**
     * One class stands in for every activity-level binding. The id picks what get() builds, and
     * the three component references give each case access to the factories and cached providers
     * it needs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Fixed at construction. It must match one case label below, or get() throws an
       * AssertionError carrying the id.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.briletec.liveart.presentation.presenters.GlobalSettingsPresenter
          // Builds a GlobalSettingsPresenter from eight use cases, then runs member injection on
          // it. GetThemeInfoUseCase comes from the singleton component; the other seven come from
          // activity-level factories or are constructed inline.
          return (T) activityCImpl.injectGlobalSettingsPresenter(GlobalSettingsPresenter_Factory.newInstance(activityCImpl.sendAnalyticsEventUseCase(), activityCImpl.getFpsUseCase(), activityCImpl.putFpsUseCase(), new GetFpsDefaultsUseCase(), activityCImpl.getPlayListInfoUseCase(), singletonCImpl.getThemeInfoUseCase(), activityCImpl.putThemeTypeUseCase(), activityCImpl.putMaterialYouEnabledUseCase()));

          case 1: // com.briletec.liveart.data.repositories.ResourcesRepositoryImpl
          // Uses the Activity as Context. It is reached only through
          // getResourcesRepositoryProvider, so it is created once per activity component.
          return (T) new ResourcesRepositoryImpl(activityCImpl.activity);

          case 2: // com.briletec.liveart.presentation.presenters.InfoPresenter
          // Two new mappers and a cross-promotion graph over the app-wide AppRepository, followed
          // by member injection.
          return (T) activityCImpl.injectInfoPresenter(InfoPresenter_Factory.newInstance(activityCImpl.getSupportedCrossPromotionAppsUseCase(), activityCImpl.sendAnalyticsEventUseCase(), new AppToIconOptionMapper(), new AppToViewModelMapper()));

          case 3: // com.briletec.liveart.presentation.presenters.ListPresenter
          // Takes five arguments. The wallpaper-products and update-purchases graphs each bring
          // their own purchase use cases, and both reach the activity's single billing repository.
          return (T) activityCImpl.injectListPresenter(ListPresenter_Factory.newInstance(activityCImpl.getWallpaperProductsUseCase(), activityCImpl.updatePurchasesUseCase(), activityCImpl.billingEndConnectionUseCase(), activityCImpl.wallpaperProductToLabeledWallpaperMapper(), activityCImpl.wallpaperToSmallPreviewOptionMapper()));

          case 4: // com.briletec.liveart.data.repositories.CommunismBillingRepositoryImpl
          // Built with no arguments and cached by getBillingRepositoryProvider.
          return (T) new CommunismBillingRepositoryImpl();

          case 5: // com.briletec.liveart.domain.usecases.billing.ConfirmPurchaseUseCase
          // Reads getBillingRepositoryProvider while constructing its own arguments. If nothing
          // has asked for the billing repository yet, case 4 runs first from inside this case.
          return (T) new ConfirmPurchaseUseCase(activityCImpl.updateLocalPurchaseConfirmationUseCase(), activityCImpl.sendAnalyticsEventUseCase(), activityCImpl.getBillingRepositoryProvider.get());

          case 6: // com.briletec.liveart.presentation.presenters.MainPresenter
          // Takes eight arguments, mixing billing graphs, description and settings use cases, and
          // the static, live and small preview mappers.
          return (T) activityCImpl.injectMainPresenter(MainPresenter_Factory.newInstance(activityCImpl.getWallpaperBlocksUseCase(), activityCImpl.updatePurchasesUseCase(), activityCImpl.billingEndConnectionUseCase(), activityCImpl.getWallpaperDescriptionByTypeUseCase(), activityCImpl.getWallpaperSettingsUseCase(), activityCImpl.wallpaperProductToStaticPreviewMapper(), activityCImpl.wallpaperProductToLivePreviewMapper(), activityCImpl.wallpaperToSmallPreviewOptionMapper()));

          case 7: // com.briletec.liveart.presentation.presenters.PlayListPresenter
          // Takes sixteen arguments. ContinuePlayListIfNeededUseCase is the app-wide cached
          // instance, the same one the wallpaper service receives; the other fifteen are built
          // fresh by this call.
          return (T) activityCImpl.injectPlayListPresenter(PlayListPresenter_Factory.newInstance(activityCImpl.sendAnalyticsEventUseCase(), activityCImpl.getPlayListTotalUseCase(), activityCImpl.getAppliedWallpaperLinkUseCase(), activityCImpl.putPlayListElementEnabledUseCase(), activityCImpl.getPlayListInfoUseCase(), activityCImpl.enablePlayListUseCase(), activityCImpl.disablePlayListUseCase(), activityCImpl.putNewPlayListOrderUseCase(), activityCImpl.canDisablePlayListElementsUseCase(), activityCImpl.deletePlayListElementUseCase(), activityCImpl.getTimeRemainToChangeActivePlayListItemUseCase(), singletonCImpl.continuePlayListIfNeededUseCaseProvider.get(), activityCImpl.putPlayListPeriodUseCase(), activityCImpl.applyRequestedWallpaperUseCase(), activityCImpl.getPlayListHolderUseCase(), activityCImpl.wallpaperToSmallPreviewOptionMapper()));

          case 8: // com.briletec.liveart.presentation.presenters.PreviewsPresenter
          // Takes twenty-three arguments. previewsIn() reads this activity's arguments, the
          // settings repository is the app-wide one, and everything else except those two is built
          // by this call.
          return (T) activityCImpl.injectPreviewsPresenter(PreviewsPresenter_Factory.newInstance(activityCImpl.previewsIn(), singletonCImpl.getSettingsRepositoryProvider.get(), activityCImpl.getWallpaperProductsUseCase(), activityCImpl.updatePurchasesUseCase(), new GetWallpaperPermissionsUseCase(), activityCImpl.sendStartBillingFlowUseCase(), activityCImpl.downloadWallpaperToCacheUseCase(), activityCImpl.putWallpaperToPlayListUseCase(), activityCImpl.requestAddToPlayListUseCase(), activityCImpl.getAppliedWallpaperLinkUseCase(), activityCImpl.getPermissionDeniedMessageUseCase(), activityCImpl.sendAnalyticsEventUseCase(), activityCImpl.getAnyLocalLayersUseCase(), activityCImpl.getWallpaperSettingsUseCase(), activityCImpl.requestToApplyWallpaperUseCase(), activityCImpl.applyRequestedWallpaperUseCase(), activityCImpl.getAvailableWallpaperActionUseCase(), activityCImpl.getPlayListElementsUseCase(), activityCImpl.wallpaperToLargePreviewOptionMapper(), activityCImpl.wallpaperProductToPreviewViewModelMapper(), activityCImpl.viewModelLoadStateUpdater(), new PermissionToAndroidPermissionMapper(), new AndroidPermissionToPermissionMapper()));

          case 9: // com.briletec.liveart.data.repositories.PermissionsRepositoryImpl
          // Uses the application Context, not the activity, although the result is cached per
          // activity component through getPermissionsRepositoryProvider.
          return (T) new PermissionsRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new PermissionToAndroidPermissionMapper());

          // Reached only when an id has no case; the AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Fragment-level component used by SettingsDialog. It adds only the settings presenter and three
   * fragment-specific helpers, and delegates everything else to the activity component.
   */
  private static final class FragmentCImpl extends ApplicationEx_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private final FragmentArgsModule fragmentArgsModule;

    private final Fragment fragment;

    /**
     * Not cached, so each get() creates a new SettingsPresenter with fresh use cases.
     */
    private Provider<SettingsPresenter> settingsPresenterProvider;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentArgsModule fragmentArgsModuleParam, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentArgsModule = fragmentArgsModuleParam;
      this.fragment = fragmentParam;
      // The provider is wired before the constructor returns, so injectSettingsDialog never sees a
      // null provider.
      initialize(fragmentArgsModuleParam, fragmentParam);
    }

    private GetWallpaperSettingsOrCreateNewUseCase getWallpaperSettingsOrCreateNewUseCase() {
      // Reuses the activity component's GetWallpaperSettingsUseCase factory, so the read path and
      // the create-or-read path go through the same cached settings repository.
      return new GetWallpaperSettingsOrCreateNewUseCase(activityCImpl.getWallpaperSettingsUseCase(), singletonCImpl.getSettingsRepositoryProvider.get());
    }

    private PutWallpaperSettingsUseCase putWallpaperSettingsUseCase() {
      return new PutWallpaperSettingsUseCase(singletonCImpl.getSettingsRepositoryProvider.get());
    }

    private SettingsIn settingsIn() {
      // Reads the dialog's arguments from this fragment through the module on every call; the
      // result is not cached.
      return FragmentArgsModule_GetSettingsArgsFactory.getSettingsArgs(fragmentArgsModule, fragment);
    }

    private SettingsDialog injectSettingsDialog2(SettingsDialog instance) {
      SettingsDialog_MembersInjector.injectProvider(instance, settingsPresenterProvider);
      return instance;
    }

    private void initialize(final FragmentArgsModule fragmentArgsModuleParam,
        final Fragment fragmentParam) {
      // Only id 0 exists at this level.
      this.settingsPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
    }

    @Override
    public void injectSettingsDialog(SettingsDialog settingsDialog) {
      injectSettingsDialog2(settingsDialog);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so fragments share its empty view-model key set.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Views created under this fragment receive this fragment component as their parent.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.briletec.liveart.presentation.presenters.SettingsPresenter
          // Takes six arguments. The fragment's arguments and its two settings helpers come from
          // fragmentCImpl; the plain settings read and analytics come from activityCImpl.
          return (T) new SettingsPresenter(fragmentCImpl.settingsIn(), activityCImpl.getWallpaperSettingsUseCase(), fragmentCImpl.getWallpaperSettingsOrCreateNewUseCase(), fragmentCImpl.putWallpaperSettingsUseCase(), new IsGeneralSettingsAvailableUseCase(), activityCImpl.sendAnalyticsEventUseCase());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Carries no view-model bindings. getHiltViewModelMap returns an empty map, matching the empty
   * key set that ActivityCImpl reports.
   */
  private static final class ViewModelCImpl extends ApplicationEx_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>of();
    }
  }

  /**
   * Component for LiveArtWallpaper. It builds use cases around app-wide repositories only; several
   * factories mirror activity-level ones but take the play-list reader, the applied link and the
   * resources repository from singletonCImpl.
   */
  private static final class ServiceCImpl extends ApplicationEx_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    private DisableWallpaperUseCase disableWallpaperUseCase() {
      // Takes a play-list disable use case plus the settings and layers repositories, all from the
      // singleton level.
      return new DisableWallpaperUseCase(singletonCImpl.disablePlayListUseCase(), singletonCImpl.getSettingsRepositoryProvider.get(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private SaveWallpaperEnabledStateUseCase saveWallpaperEnabledStateUseCase() {
      return new SaveWallpaperEnabledStateUseCase(singletonCImpl.getSettingsRepositoryProvider.get());
    }

    private GetPreviewWallpaperRefUseCase getPreviewWallpaperRefUseCase() {
      // Reads the same wallpapers repository that RequestToApplyWallpaperUseCase writes previews
      // into on the activity side.
      return new GetPreviewWallpaperRefUseCase(singletonCImpl.getWallpapersRepositoryProvider.get());
    }

    private GetTiledImageUseCase getTiledImageUseCase() {
      // Each call creates a new GetTiledImageUseCase with the application Context. The layer-cache
      // and stored-layer factories below each build their own copy.
      return new GetTiledImageUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetTiledLayerCacheUseCase getTiledLayerCacheUseCase() {
      return new GetTiledLayerCacheUseCase(getTiledImageUseCase(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private GetLayersCacheUseCase getLayersCacheUseCase() {
      return new GetLayersCacheUseCase(getTiledLayerCacheUseCase(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private GetStoredTiledLayerUseCase getStoredTiledLayerUseCase() {
      return new GetStoredTiledLayerUseCase(getTiledImageUseCase(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private GetPlayListStoredLayersUseCase getPlayListStoredLayersUseCase() {
      // Uses singletonCImpl.getPlayListElementsUseCase(), so this reader never depends on an
      // activity component.
      return new GetPlayListStoredLayersUseCase(singletonCImpl.getPlayListElementsUseCase(), getStoredTiledLayerUseCase());
    }

    private GetAnyLocalLayersUseCase getAnyLocalLayersUseCase() {
      return new GetAnyLocalLayersUseCase(getLayersCacheUseCase(), getPlayListStoredLayersUseCase());
    }

    private GetAppliedWallpaperLayersUseCase getAppliedWallpaperLayersUseCase() {
      // Combines the singleton applied-link use case with the layers repository that activity-side
      // apply code writes to.
      return new GetAppliedWallpaperLayersUseCase(singletonCImpl.getAppliedWallpaperLinkUseCase(), singletonCImpl.getLayersRepositoryProvider.get());
    }

    private GetWallpaperSettingsUseCase getWallpaperSettingsUseCase() {
      return new GetWallpaperSettingsUseCase(singletonCImpl.getSettingsRepositoryProvider.get());
    }

    private GetWallpaperPaletteUseCase getWallpaperPaletteUseCase() {
      // Uses the singleton ResourcesRepository over the application Context, together with the
      // palette repository that activity-side palette computation writes into.
      return new GetWallpaperPaletteUseCase(singletonCImpl.getPaletteRepositoryProvider.get(), singletonCImpl.getResourcesRepositoryProvider.get());
    }

    /**
     * Sets twelve members on the service in the order listed. Each one receives a newly built use
     * case, except the settings repository and ContinuePlayListIfNeededUseCase, which are shared
     * app-wide instances.
     */
    private LiveArtWallpaper injectLiveArtWallpaper2(LiveArtWallpaper instance) {
      LiveArtWallpaper_MembersInjector.injectDisableWallpaperUseCase(instance, disableWallpaperUseCase());
      // This member is filled with a SaveWallpaperEnabledStateUseCase.
      LiveArtWallpaper_MembersInjector.injectEnableWallpaperUseCase(instance, saveWallpaperEnabledStateUseCase());
      LiveArtWallpaper_MembersInjector.injectGetPreviewWallpaperRefUseCase(instance, getPreviewWallpaperRefUseCase());
      LiveArtWallpaper_MembersInjector.injectGetAppliedWallpaperRefUseCase(instance, singletonCImpl.getAppliedWallpaperLinkUseCase());
      LiveArtWallpaper_MembersInjector.injectGetAnyLocalLayersUseCase(instance, getAnyLocalLayersUseCase());
      LiveArtWallpaper_MembersInjector.injectGetAppliedWallpaperLayersUseCase(instance, getAppliedWallpaperLayersUseCase());
      LiveArtWallpaper_MembersInjector.injectGetWallpaperSettingsUseCase(instance, getWallpaperSettingsUseCase());
      LiveArtWallpaper_MembersInjector.injectSettingsRepository(instance, singletonCImpl.getSettingsRepositoryProvider.get());
      LiveArtWallpaper_MembersInjector.injectGetPlayListInfoUseCase(instance, singletonCImpl.getPlayListInfoUseCase());
      // The same cached instance that PlayListPresenter receives, so both the service and the
      // play-list screen act on one object.
      LiveArtWallpaper_MembersInjector.injectContinuePlayListIfNeededUseCase(instance, singletonCImpl.continuePlayListIfNeededUseCaseProvider.get());
      LiveArtWallpaper_MembersInjector.injectDisablePlayListUseCase(instance, singletonCImpl.disablePlayListUseCase());
      LiveArtWallpaper_MembersInjector.injectGetWallpaperPaletteUseCase(instance, getWallpaperPaletteUseCase());
      return instance;
    }

    @Override
    public void injectLiveArtWallpaper(LiveArtWallpaper liveArtWallpaper) {
      injectLiveArtWallpaper2(liveArtWallpaper);
    }
  }

  /**
   * Sits between the singleton and activity components. It holds only the
   * ActivityRetainedLifecycle and hands out activity builders.
   */
  private static final class ActivityRetainedCImpl extends ApplicationEx_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached, so every caller on this retained component gets the same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder receives this retained component, so activities created from it
      // share its cached lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Case 0 obtains the lifecycle from Hilt's lifecycle module factory.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component. It owns the two modules and caches every repository, data source and
   * ContinuePlayListIfNeededUseCase once for the app, and child components reach these through
   * their singletonCImpl field.
   */
  private static final class SingletonCImpl extends ApplicationEx_HiltComponents.SingletonC {
    private final GeneralModule generalModule;

    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * A cached Settings object shared by SettingsRepositoryImpl and PlayListRepositoryImpl, so
     * both repositories read and write through one object.
     */
    private Provider<Settings> getSettingsProvider;

    /**
     * Cached and handed to SettingsRepositoryImpl together with Settings.
     */
    private Provider<AppliedInfoLocalDataSource> appliedInfoLocalDataSourceProvider;

    private Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

    private Provider<AnalyticsRepositoryImpl> analyticsRepositoryImplProvider;

    private Provider<LogRepositoryImpl> logRepositoryImplProvider;

    private Provider<PlayListRepositoryImpl> playListRepositoryImplProvider;

    private Provider<AppRepositoryImpl> appRepositoryImplProvider;

    /**
     * One CacheSource from GeneralModule, shared by the app repository, the images repository and
     * WallpapersLocalDataSource.
     */
    private Provider<CacheSource> getFileCacheSourceProvider;

    private Provider<OSRepositoryImpl> oSRepositoryImplProvider;

    private Provider<CommunismWallpaperDtoToWallpaperModelMapperImpl> communismWallpaperDtoToWallpaperModelMapperImplProvider;

    /**
     * Cached app-wide and held by the wallpapers repository.
     */
    private Provider<PreviewMemoryDataSource> previewMemoryDataSourceProvider;

    private Provider<WallpaperDtoToWallpaperModelMapper> getWallpaperDtoMapperProvider;

    private Provider<WallpapersRepositoryImpl> wallpapersRepositoryImplProvider;

    /**
     * Cached app-wide and held by the layers repository together with its cache and storage data
     * sources.
     */
    private Provider<LayersMemoryDataSource> layersMemoryDataSourceProvider;

    private Provider<LayersRepositoryImpl> layersRepositoryImplProvider;

    private Provider<ImagesRepositoryImpl> imagesRepositoryImplProvider;

    private Provider<PaletteRepositoryImpl> paletteRepositoryImplProvider;

    private Provider<TimeRepositoryImpl> timeRepositoryImplProvider;

    /**
     * Cached app-wide. Building it constructs a complete ApplyWallpaperUseCase graph from the
     * singleton factories below, and that graph is then held for the component's lifetime.
     */
    private Provider<ContinuePlayListIfNeededUseCase> continuePlayListIfNeededUseCaseProvider;

    private Provider<FilesRepositoryImpl> filesRepositoryImplProvider;

    private Provider<ApplicationResourcesRepositoryImpl> applicationResourcesRepositoryImplProvider;

    /**
     * Interface-typed views of the implementation providers above. Use cases and other bindings
     * across this class read these fields.
     */
    private Provider<SettingsRepository> getSettingsRepositoryProvider;

    private Provider<AnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<LogRepository> getLogRepositoryProvider;

    private Provider<PlayListRepository> getPlayListRepositoryProvider;

    private Provider<AppRepository> getAppsRepositoryProvider;

    private Provider<OSRepository> getOSRepositoryProvider;

    private Provider<WallpapersRepository> getWallpapersRepositoryProvider;

    private Provider<LayersRepository> getLayersRepositoryProvider;

    private Provider<ImagesRepository> getImagesRepositoryProvider;

    private Provider<PaletteRepository> getPaletteRepositoryProvider;

    private Provider<TimeRepository> getTimeRepositoryProvider;

    private Provider<FilesRepository> getFilesRepositoryProvider;

    /**
     * Backed by ApplicationResourcesRepositoryImpl over the application Context. ActivityCImpl has
     * its own field of the same name bound to the activity.
     */
    private Provider<ResourcesRepository> getResourcesRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        GeneralModule generalModuleParam) {
      this.generalModule = generalModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      // Providers are wired before the constructor returns; Builder.build() hands out the
      // component only after that.
      initialize(applicationContextModuleParam, generalModuleParam);
    }

    private GetThemeInfoUseCase getThemeInfoUseCase() {
      // Used for ApplicationEx injection and by GlobalSettingsPresenter, so both read theme info
      // through the same cached settings repository.
      return new GetThemeInfoUseCase(getSettingsRepositoryProvider.get());
    }

    private WallpapersLocalDataSource wallpapersLocalDataSource() {
      // Not cached itself, but called only by case 9, whose repository is cached, so one data
      // source results. It uses the application Context, a JSON serializer from GeneralModule and
      // the shared CacheSource.
      return new WallpapersLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), GeneralModule_GetJsonSerializerFactory.getJsonSerializer(generalModule), getFileCacheSourceProvider.get());
    }

    private LayersCacheDataSource layersCacheDataSource() {
      // Called only by case 12. It receives a JSON serializer, the module's cache manager and a
      // new ImageDecoder.
      return new LayersCacheDataSource(GeneralModule_GetJsonSerializerFactory.getJsonSerializer(generalModule), GeneralModule_GetCacheManagerFactory.getCacheManager(generalModule), new ImageDecoder());
    }

    private LayersStorageDataSource layersStorageDataSource() {
      // Called only by case 12, alongside layersCacheDataSource(). It uses the application Context
      // and its own ImageDecoder.
      return new LayersStorageDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), GeneralModule_GetJsonSerializerFactory.getJsonSerializer(generalModule), new ImageDecoder());
    }

    private PaletteLocalStoreDataSource paletteLocalStoreDataSource() {
      // Called only by case 15, so the cached palette repository holds the single instance.
      return new PaletteLocalStoreDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), GeneralModule_GetJsonSerializerFactory.getJsonSerializer(generalModule));
    }

    private IsWallpaperEnabledUseCase isWallpaperEnabledUseCase() {
      // These factories mirror the activity-level ones of the same names.
      // ContinuePlayListIfNeededUseCase and ServiceCImpl use them, and none of them reads an
      // activity-bound repository.
      return new IsWallpaperEnabledUseCase(getSettingsRepositoryProvider.get());
    }

    private GetAppliedWallpaperLinkUseCase getAppliedWallpaperLinkUseCase() {
      return new GetAppliedWallpaperLinkUseCase(isWallpaperEnabledUseCase(), getSettingsRepositoryProvider.get());
    }

    private GetPlayListInfoUseCase getPlayListInfoUseCase() {
      return new GetPlayListInfoUseCase(getAppliedWallpaperLinkUseCase(), getPlayListRepositoryProvider.get());
    }

    private SendAnalyticsEventUseCase sendAnalyticsEventUseCase() {
      return new SendAnalyticsEventUseCase(getAnalyticsRepositoryProvider.get(), getLogRepositoryProvider.get());
    }

    private DisablePlayListUseCase disablePlayListUseCase() {
      return new DisablePlayListUseCase(sendAnalyticsEventUseCase(), getPlayListRepositoryProvider.get());
    }

    private GetPlayListElementsUseCase getPlayListElementsUseCase() {
      // The singleton counterpart of the element reader. The service's stored-layer lookup and
      // every play-list use case inside ContinuePlayListIfNeededUseCase build their own copy.
      return new GetPlayListElementsUseCase(new CanPlayListEnableUseCase(), disablePlayListUseCase(), getPlayListRepositoryProvider.get());
    }

    private GetEnabledPlayListElementsUseCase getEnabledPlayListElementsUseCase() {
      return new GetEnabledPlayListElementsUseCase(getPlayListElementsUseCase(), new FilterEnabledPlayListElementsUseCase());
    }

    private SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase(
        ) {
      return new SaveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase(getLayersRepositoryProvider.get());
    }

    private RefreshPlayListTimerUseCase refreshPlayListTimerUseCase() {
      return new RefreshPlayListTimerUseCase(getPlayListRepositoryProvider.get());
    }

    private IsMusicWallpaperUseCase isMusicWallpaperUseCase() {
      return new IsMusicWallpaperUseCase(new GetWallpaperPermissionsUseCase());
    }

    private CleanupLayersUseCase cleanupLayersUseCase() {
      return new CleanupLayersUseCase(getPlayListElementsUseCase(), getLayersRepositoryProvider.get());
    }

    private IsWallpaperSupportedUseCase isWallpaperSupportedUseCase() {
      return new IsWallpaperSupportedUseCase(new GetWallpaperSensorsUseCase(), getOSRepositoryProvider.get());
    }

    private GetLocalWallpapersUseCase getLocalWallpapersUseCase() {
      return new GetLocalWallpapersUseCase(isWallpaperSupportedUseCase(), getWallpapersRepositoryProvider.get());
    }

    private GetRemoteWallpapersUseCase getRemoteWallpapersUseCase() {
      return new GetRemoteWallpapersUseCase(isWallpaperSupportedUseCase(), getWallpapersRepositoryProvider.get());
    }

    private GetLocalOrRemoteWallpapersUseCase getLocalOrRemoteWallpapersUseCase() {
      return new GetLocalOrRemoteWallpapersUseCase(getLocalWallpapersUseCase(), getRemoteWallpapersUseCase());
    }

    private GetLocalOrRemoteWallpaperUseCase getLocalOrRemoteWallpaperUseCase() {
      return new GetLocalOrRemoteWallpaperUseCase(getLocalOrRemoteWallpapersUseCase());
    }

    private GetLocalImageUseCase getLocalImageUseCase() {
      return new GetLocalImageUseCase(new GetImageUrlUseCase(), getImagesRepositoryProvider.get());
    }

    private GetRemoteImageUseCase getRemoteImageUseCase() {
      return new GetRemoteImageUseCase(new GetImageUrlUseCase(), getImagesRepositoryProvider.get());
    }

    private GetLocalOrRemoteImageUseCase getLocalOrRemoteImageUseCase() {
      return new GetLocalOrRemoteImageUseCase(getLocalImageUseCase(), getRemoteImageUseCase());
    }

    private ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase computeAndSaveWallpaperPaletteBySmallPreviewUseCase(
        ) {
      return new ComputeAndSaveWallpaperPaletteBySmallPreviewUseCase(getLocalOrRemoteWallpaperUseCase(), getLocalOrRemoteImageUseCase(), new ComputeBitmapPaletteUseCae(), getPaletteRepositoryProvider.get());
    }

    private CleanupWallpaperPaletteUseCase cleanupWallpaperPaletteUseCase() {
      return new CleanupWallpaperPaletteUseCase(getAppliedWallpaperLinkUseCase(), getPlayListElementsUseCase(), getPaletteRepositoryProvider.get());
    }

    private ApplyWallpaperUseCase applyWallpaperUseCase() {
      // Same eleven dependencies as the activity-level apply graph, built entirely from singleton
      // factories. The copy built for case 17 lives as long as the component.
      return new ApplyWallpaperUseCase(saveWallpaperLocalLayersInfoAndImagesAsAppliedUseCase(), getPlayListElementsUseCase(), refreshPlayListTimerUseCase(), disablePlayListUseCase(), sendAnalyticsEventUseCase(), isMusicWallpaperUseCase(), cleanupLayersUseCase(), computeAndSaveWallpaperPaletteBySmallPreviewUseCase(), cleanupWallpaperPaletteUseCase(), getSettingsRepositoryProvider.get(), getLayersRepositoryProvider.get());
    }

    /**
     * Lookups happen at get() time through singletonCImpl, so assignment order matters only
     * between each raw provider and its DoubleCheck wrapper. For example, a first get() on
     * getSettingsRepositoryProvider runs case 0, which in turn fills the Settings cache through
     * case 1 and the applied-info cache through case 2.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final GeneralModule generalModuleParam) {
      this.getSettingsProvider = DoubleCheck.provider(new SwitchingProvider<Settings>(singletonCImpl, 1));
      this.appliedInfoLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AppliedInfoLocalDataSource>(singletonCImpl, 2));
      this.settingsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 0);
      this.getSettingsRepositoryProvider = DoubleCheck.provider((Provider) settingsRepositoryImplProvider);
      this.analyticsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 3);
      this.getAnalyticsRepositoryProvider = DoubleCheck.provider((Provider) analyticsRepositoryImplProvider);
      this.logRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 4);
      this.getLogRepositoryProvider = DoubleCheck.provider((Provider) logRepositoryImplProvider);
      this.playListRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 5);
      this.getPlayListRepositoryProvider = DoubleCheck.provider((Provider) playListRepositoryImplProvider);
      // Id 7 is assigned before id 6, but the app repository asks for the CacheSource only when
      // case 6 runs.
      this.getFileCacheSourceProvider = DoubleCheck.provider(new SwitchingProvider<CacheSource>(singletonCImpl, 7));
      this.appRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 6);
      this.getAppsRepositoryProvider = DoubleCheck.provider((Provider) appRepositoryImplProvider);
      this.oSRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 8);
      this.getOSRepositoryProvider = DoubleCheck.provider((Provider) oSRepositoryImplProvider);
      this.previewMemoryDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PreviewMemoryDataSource>(singletonCImpl, 10));
      this.communismWallpaperDtoToWallpaperModelMapperImplProvider = new SwitchingProvider<>(singletonCImpl, 11);
      this.getWallpaperDtoMapperProvider = DoubleCheck.provider((Provider) communismWallpaperDtoToWallpaperModelMapperImplProvider);
      this.wallpapersRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 9);
      this.getWallpapersRepositoryProvider = DoubleCheck.provider((Provider) wallpapersRepositoryImplProvider);
      this.layersMemoryDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LayersMemoryDataSource>(singletonCImpl, 13));
      this.layersRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 12);
      this.getLayersRepositoryProvider = DoubleCheck.provider((Provider) layersRepositoryImplProvider);
      this.imagesRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 14);
      this.getImagesRepositoryProvider = DoubleCheck.provider((Provider) imagesRepositoryImplProvider);
      this.paletteRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 15);
      this.getPaletteRepositoryProvider = DoubleCheck.provider((Provider) paletteRepositoryImplProvider);
      this.timeRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 16);
      this.getTimeRepositoryProvider = DoubleCheck.provider((Provider) timeRepositoryImplProvider);
      // Wrapped inline with no raw field, so case 17 and its whole apply graph run at most once.
      this.continuePlayListIfNeededUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ContinuePlayListIfNeededUseCase>(singletonCImpl, 17));
      this.filesRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 18);
      this.getFilesRepositoryProvider = DoubleCheck.provider((Provider) filesRepositoryImplProvider);
      this.applicationResourcesRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 19);
      this.getResourcesRepositoryProvider = DoubleCheck.provider((Provider) applicationResourcesRepositoryImplProvider);
    }

    @Override
    public void injectApplicationEx(ApplicationEx applicationEx) {
      // Forwards to injectApplicationEx2, which sets the theme-info use case on the application
      // object.
      injectApplicationEx2(applicationEx);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no value is contributed to this option.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new retained-component builder tied to this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each service component built from this builder reads the same cached repositories.
      return new ServiceCBuilder(singletonCImpl);
    }

    private ApplicationEx injectApplicationEx2(ApplicationEx instance) {
      // Gives the application a new GetThemeInfoUseCase over the cached settings repository.
      ApplicationEx_MembersInjector.injectGetThemeInfoUseCase(instance, getThemeInfoUseCase());
      return instance;
    }

    /**
     * Dispatches every singleton binding by id. Cases reach other bindings through singletonCImpl,
     * so a case may trigger other cases on first use.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.briletec.liveart.data.repositories.SettingsRepositoryImpl
          // Needs both the cached Settings and AppliedInfoLocalDataSource; requesting them here
          // creates them on first use.
          return (T) new SettingsRepositoryImpl(singletonCImpl.getSettingsProvider.get(), singletonCImpl.appliedInfoLocalDataSourceProvider.get());

          case 1: // com.briletec.liveart.data.datasources.Settings
          // Delegates to GeneralModule's getSettings on the module kept by this component, which
          // is either the one passed to the builder or the default.
          return (T) GeneralModule_GetSettingsFactory.getSettings(singletonCImpl.generalModule);

          case 2: // com.briletec.liveart.data.datasources.local.AppliedInfoLocalDataSource
          return (T) new AppliedInfoLocalDataSource();

          case 3: // com.briletec.liveart.data.repositories.AnalyticsRepositoryImpl
          return (T) new AnalyticsRepositoryImpl();

          case 4: // com.briletec.liveart.data.repositories.LogRepositoryImpl
          return (T) new LogRepositoryImpl();

          case 5: // com.briletec.liveart.data.repositories.PlayListRepositoryImpl
          // Shares the cached Settings with SettingsRepositoryImpl but gets a new
          // PlayListLocalDataSource. This case runs once under its DoubleCheck wrapper, so one
          // such data source exists.
          return (T) new PlayListRepositoryImpl(singletonCImpl.getSettingsProvider.get(), new PlayListLocalDataSource());

          case 6: // com.briletec.liveart.data.repositories.AppRepositoryImpl
          // Built on the shared CacheSource from case 7.
          return (T) new AppRepositoryImpl(singletonCImpl.getFileCacheSourceProvider.get());

          case 7: // com.briletec.requests.cache.CacheSource
          return (T) GeneralModule_GetFileCacheSourceFactory.getFileCacheSource(singletonCImpl.generalModule);

          case 8: // com.briletec.liveart.data.repositories.OSRepositoryImpl
          // Uses the application Context and a new SensorTypeToAndroidSensorMapper.
          return (T) new OSRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new SensorTypeToAndroidSensorMapper());

          case 9: // com.briletec.liveart.data.repositories.WallpapersRepositoryImpl
          // Combines four sources: a local data source built here, a new remote data source, the
          // cached preview memory store and the cached DTO mapper.
          return (T) new WallpapersRepositoryImpl(singletonCImpl.wallpapersLocalDataSource(), new WallpapersRemoteDataSource(), singletonCImpl.previewMemoryDataSourceProvider.get(), singletonCImpl.getWallpaperDtoMapperProvider.get());

          case 10: // com.briletec.liveart.data.datasources.local.PreviewMemoryDataSource
          return (T) new PreviewMemoryDataSource();

          case 11: // com.briletec.liveart.data.mappers.CommunismWallpaperDtoToWallpaperModelMapperImpl
          return (T) new CommunismWallpaperDtoToWallpaperModelMapperImpl();

          case 12: // com.briletec.liveart.data.repositories.LayersRepositoryImpl
          // Combines three data sources: cache and storage built here, plus the cached layers
          // memory store.
          return (T) new LayersRepositoryImpl(singletonCImpl.layersCacheDataSource(), singletonCImpl.layersStorageDataSource(), singletonCImpl.layersMemoryDataSourceProvider.get());

          case 13: // com.briletec.liveart.data.datasources.local.LayersMemoryDataSource
          return (T) new LayersMemoryDataSource();

          case 14: // com.briletec.liveart.data.repositories.ImagesRepositoryImpl
          // Shares the CacheSource with AppRepositoryImpl.
          return (T) new ImagesRepositoryImpl(singletonCImpl.getFileCacheSourceProvider.get());

          case 15: // com.briletec.liveart.data.repositories.PaletteRepositoryImpl
          // Gets the single PaletteLocalStoreDataSource built for this case.
          return (T) new PaletteRepositoryImpl(singletonCImpl.paletteLocalStoreDataSource());

          case 16: // com.briletec.liveart.data.repositories.TimeRepositoryImpl
          return (T) new TimeRepositoryImpl();

          case 17: // com.briletec.liveart.domain.usecases.playlist.ContinuePlayListIfNeededUseCase
          // Takes eight dependencies, all from singleton factories or new instances. Because this
          // case runs once, the embedded ApplyWallpaperUseCase and the play-list readers are built
          // once and kept.
          return (T) new ContinuePlayListIfNeededUseCase(singletonCImpl.getPlayListInfoUseCase(), singletonCImpl.getEnabledPlayListElementsUseCase(), singletonCImpl.getAppliedWallpaperLinkUseCase(), singletonCImpl.disablePlayListUseCase(), singletonCImpl.applyWallpaperUseCase(), new CalculatePlayListJumpCountUseCase(), new CalculatePlayListJumpIndexUseCase(), singletonCImpl.getPlayListRepositoryProvider.get());

          case 18: // com.briletec.liveart.data.repositories.FilesRepositoryImpl
          // Gets a new FilesRemoteDataSource; the repository itself is cached.
          return (T) new FilesRepositoryImpl(new FilesRemoteDataSource());

          case 19: // com.briletec.liveart.data.repositories.ApplicationResourcesRepositoryImpl
          // Uses the application Context, unlike the activity-level ResourcesRepositoryImpl.
          return (T) new ApplicationResourcesRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only when an id has no case; the AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
