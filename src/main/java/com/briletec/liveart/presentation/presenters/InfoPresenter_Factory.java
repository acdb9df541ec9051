/*
 * Builds an InfoPresenter from five providers. Four feed the constructor and the fifth fills the
 * error-message use case field inherited from AppPresenter, which is assigned only after
 * construction. get() resolves the constructor dependencies, calls newInstance, then delegates the
 * field write to AppPresenter_MembersInjector, so the InfoPresenter constructor cannot use that
 * field. newInstance alone leaves the field unset.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.crosspromotion.GetSupportedCrossPromotionAppsUseCase;
import com.briletec.liveart.presentation.mappers.AppToIconOptionMapper;
import com.briletec.liveart.presentation.mappers.AppToViewModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no cached presenter, so every get() call returns a newly constructed InfoPresenter.
 */
public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  private final Provider<GetSupportedCrossPromotionAppsUseCase> getSupportedCrossPromotionAppsUseCaseProvider;

  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<AppToIconOptionMapper> appToIconOptionsMapperProvider;

  private final Provider<AppToViewModelMapper> appToViewModelMapperProvider;

  /**
   * Not passed to the InfoPresenter constructor; its value is written into the inherited
   * AppPresenter field after construction.
   */
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  public InfoPresenter_Factory(
      Provider<GetSupportedCrossPromotionAppsUseCase> getSupportedCrossPromotionAppsUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<AppToIconOptionMapper> appToIconOptionsMapperProvider,
      Provider<AppToViewModelMapper> appToViewModelMapperProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    this.getSupportedCrossPromotionAppsUseCaseProvider = getSupportedCrossPromotionAppsUseCaseProvider;
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.appToIconOptionsMapperProvider = appToIconOptionsMapperProvider;
    this.appToViewModelMapperProvider = appToViewModelMapperProvider;
    this.getAppResultUserFriendlyErrorUseCaseProvider = getAppResultUserFriendlyErrorUseCaseProvider;
  }

  @Override
  public InfoPresenter get() {
    // Provider calls run left to right in constructor order, all before the error use case is
    // fetched on the next line.
    InfoPresenter instance = newInstance(getSupportedCrossPromotionAppsUseCaseProvider.get(), sendAnalyticsEventUseCaseProvider.get(), appToIconOptionsMapperProvider.get(), appToViewModelMapperProvider.get());
    // Must follow construction because the field belongs to an already built instance; without it
    // the returned presenter has no error use case.
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
    return instance;
  }

  /**
   * Same as calling the constructor: the five providers are stored in this order and none is
   * resolved until get().
   */
  public static InfoPresenter_Factory create(
      Provider<GetSupportedCrossPromotionAppsUseCase> getSupportedCrossPromotionAppsUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<AppToIconOptionMapper> appToIconOptionsMapperProvider,
      Provider<AppToViewModelMapper> appToViewModelMapperProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    return new InfoPresenter_Factory(getSupportedCrossPromotionAppsUseCaseProvider, sendAnalyticsEventUseCaseProvider, appToIconOptionsMapperProvider, appToViewModelMapperProvider, getAppResultUserFriendlyErrorUseCaseProvider);
  }

  /**
   * Constructs the presenter without injecting the error use case field; direct callers must set
   * it themselves, for example via AppPresenter_MembersInjector.
   */
  public static InfoPresenter newInstance(
      GetSupportedCrossPromotionAppsUseCase getSupportedCrossPromotionAppsUseCase,
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase,
      AppToIconOptionMapper appToIconOptionsMapper, AppToViewModelMapper appToViewModelMapper) {
    return new InfoPresenter(getSupportedCrossPromotionAppsUseCase, sendAnalyticsEventUseCase, appToIconOptionsMapper, appToViewModelMapper);
  }
}
