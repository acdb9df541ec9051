/*
 * Builds a GlobalSettingsPresenter from nine providers. Eight supply constructor arguments and the
 * ninth supplies the error-message use case inherited from AppPresenter, which is set by field
 * assignment after construction. get() resolves the dependencies, calls newInstance, then hands
 * the field write to AppPresenter_MembersInjector, so the presenter's constructor runs before that
 * field is set and cannot rely on it. create and the public constructor are interchangeable;
 * newInstance on its own skips the field injection.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.playlist.GetPlayListInfoUseCase;
import com.briletec.liveart.domain.usecases.settings.GetFpsDefaultsUseCase;
import com.briletec.liveart.domain.usecases.settings.GetFpsUseCase;
import com.briletec.liveart.domain.usecases.settings.GetThemeInfoUseCase;
import com.briletec.liveart.domain.usecases.settings.PutFpsUseCase;
import com.briletec.liveart.domain.usecases.settings.PutMaterialYouEnabledUseCase;
import com.briletec.liveart.domain.usecases.settings.PutThemeTypeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory; it keeps no cached instance, so every get() call constructs a new
 * presenter.
 */
public final class GlobalSettingsPresenter_Factory implements Factory<GlobalSettingsPresenter> {
  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  private final Provider<GetFpsUseCase> getFpsUseCaseProvider;

  private final Provider<PutFpsUseCase> putFpsUseCaseProvider;

  private final Provider<GetFpsDefaultsUseCase> getFpsDefaultsUseCaseProvider;

  private final Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider;

  private final Provider<GetThemeInfoUseCase> getThemeInfoUseCaseProvider;

  private final Provider<PutThemeTypeUseCase> putThemeTypeUseCaseProvider;

  private final Provider<PutMaterialYouEnabledUseCase> putMaterialYouEnabledUseCaseProvider;

  /**
   * Held apart from the constructor dependencies because its value goes into a field declared on
   * AppPresenter rather than into the GlobalSettingsPresenter constructor.
   */
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public GlobalSettingsPresenter_Factory(
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<GetFpsUseCase> getFpsUseCaseProvider,
      Provider<PutFpsUseCase> putFpsUseCaseProvider,
      Provider<GetFpsDefaultsUseCase> getFpsDefaultsUseCaseProvider,
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<GetThemeInfoUseCase> getThemeInfoUseCaseProvider,
      Provider<PutThemeTypeUseCase> putThemeTypeUseCaseProvider,
      Provider<PutMaterialYouEnabledUseCase> putMaterialYouEnabledUseCaseProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
    this.getFpsUseCaseProvider = getFpsUseCaseProvider;
    this.putFpsUseCaseProvider = putFpsUseCaseProvider;
    this.getFpsDefaultsUseCaseProvider = getFpsDefaultsUseCaseProvider;
    this.getPlayListInfoUseCaseProvider = getPlayListInfoUseCaseProvider;
    this.getThemeInfoUseCaseProvider = getThemeInfoUseCaseProvider;
    this.putThemeTypeUseCaseProvider = putThemeTypeUseCaseProvider;
    this.putMaterialYouEnabledUseCaseProvider = putMaterialYouEnabledUseCaseProvider;
    this.getAppResultUserFriendlyErrorUseCaseProvider = getAppResultUserFriendlyErrorUseCaseProvider;
  }

  @Override
  public GlobalSettingsPresenter get() {
    // Java evaluates these provider calls left to right, so the eight dependencies are resolved in
    // constructor order and before the error use case below; each provider is asked again on every
    // get().
    GlobalSettingsPresenter instance = newInstance(sendAnalyticsEventUseCaseProvider.get(), getFpsUseCaseProvider.get(), putFpsUseCaseProvider.get(), getFpsDefaultsUseCaseProvider.get(), getPlayListInfoUseCaseProvider.get(), getThemeInfoUseCaseProvider.get(), putThemeTypeUseCaseProvider.get(), putMaterialYouEnabledUseCaseProvider.get());
    // Runs only after the constructor has returned, so the field is unset during construction;
    // dropping this line would return a presenter whose error use case field was never assigned.
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order and
   * storing them without resolving any.
   */
  public static GlobalSettingsPresenter_Factory create(
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider,
      Provider<GetFpsUseCase> getFpsUseCaseProvider,
      Provider<PutFpsUseCase> putFpsUseCaseProvider,
      Provider<GetFpsDefaultsUseCase> getFpsDefaultsUseCaseProvider,
      Provider<GetPlayListInfoUseCase> getPlayListInfoUseCaseProvider,
      Provider<GetThemeInfoUseCase> getThemeInfoUseCaseProvider,
      Provider<PutThemeTypeUseCase> putThemeTypeUseCaseProvider,
      Provider<PutMaterialYouEnabledUseCase> putMaterialYouEnabledUseCaseProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    return new GlobalSettingsPresenter_Factory(sendAnalyticsEventUseCaseProvider, getFpsUseCaseProvider, putFpsUseCaseProvider, getFpsDefaultsUseCaseProvider, getPlayListInfoUseCaseProvider, getThemeInfoUseCaseProvider, putThemeTypeUseCaseProvider, putMaterialYouEnabledUseCaseProvider, getAppResultUserFriendlyErrorUseCaseProvider);
  }

  /**
   * Builds the presenter from already-resolved values without setting the error use case field, so
   * a caller using this directly must inject that field itself, for example through
   * AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase.
   */
  public static GlobalSettingsPresenter newInstance(
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase, GetFpsUseCase getFpsUseCase,
      PutFpsUseCase putFpsUseCase, GetFpsDefaultsUseCase getFpsDefaultsUseCase,
      GetPlayListInfoUseCase getPlayListInfoUseCase, GetThemeInfoUseCase getThemeInfoUseCase,
      PutThemeTypeUseCase putThemeTypeUseCase,
      PutMaterialYouEnabledUseCase putMaterialYouEnabledUseCase) {
    return new GlobalSettingsPresenter(sendAnalyticsEventUseCase, getFpsUseCase, putFpsUseCase, getFpsDefaultsUseCase, getPlayListInfoUseCase, getThemeInfoUseCase, putThemeTypeUseCase, putMaterialYouEnabledUseCase);
  }
}
