/*
 * Builds SettingsPresenter objects from six providers: the SettingsIn args and five use cases. The
 * constructor and create store the providers untouched. get() queries each provider once, left to
 * right, and passes the values by position to newInstance, which calls the SettingsPresenter
 * constructor. Unlike the previews factory, get() adds no step after construction, so it does
 * exactly what newInstance does with freshly fetched values.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase;
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsOrCreateNewUseCase;
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase;
import com.briletec.liveart.domain.usecases.settings.IsGeneralSettingsAvailableUseCase;
import com.briletec.liveart.domain.usecases.settings.PutWallpaperSettingsUseCase;
import com.briletec.liveart.presentation.dialogs.SettingsIn;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * Supplies the SettingsIn value passed first to the constructor as args.
   */
  private final Provider<SettingsIn> argsProvider;

  private final Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider;

  private final Provider<GetWallpaperSettingsOrCreateNewUseCase>
      getWallpaperSettingsOrCreateNewUseCaseProvider;

  private final Provider<PutWallpaperSettingsUseCase> putWallpaperSettingsUseCaseProvider;

  private final Provider<IsGeneralSettingsAvailableUseCase>
      isGeneralSettingsAvailableUseCaseProvider;

  private final Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider;

  /**
   * Keeps the providers without calling them. A null provider is stored and fails only when get()
   * dereferences it.
   */
  public SettingsPresenter_Factory(Provider<SettingsIn> argsProvider,
      Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
      Provider<GetWallpaperSettingsOrCreateNewUseCase>
          getWallpaperSettingsOrCreateNewUseCaseProvider,
      Provider<PutWallpaperSettingsUseCase> putWallpaperSettingsUseCaseProvider,
      Provider<IsGeneralSettingsAvailableUseCase> isGeneralSettingsAvailableUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider) {
    this.argsProvider = argsProvider;
    this.getWallpaperSettingsUseCaseProvider = getWallpaperSettingsUseCaseProvider;
    this.getWallpaperSettingsOrCreateNewUseCaseProvider = getWallpaperSettingsOrCreateNewUseCaseProvider;
    this.putWallpaperSettingsUseCaseProvider = putWallpaperSettingsUseCaseProvider;
    this.isGeneralSettingsAvailableUseCaseProvider = isGeneralSettingsAvailableUseCaseProvider;
    this.sendAnalyticsEventUseCaseProvider = sendAnalyticsEventUseCaseProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Each call builds a new SettingsPresenter. If any provider throws, the exception propagates
    // out of get() and no presenter is made, though the providers earlier in the argument list
    // have already been queried.
    return newInstance(argsProvider.get(), getWallpaperSettingsUseCaseProvider.get(), getWallpaperSettingsOrCreateNewUseCaseProvider.get(), putWallpaperSettingsUseCaseProvider.get(), isGeneralSettingsAvailableUseCaseProvider.get(), sendAnalyticsEventUseCaseProvider.get());
  }

  /**
   * Same as the constructor, taking the six providers in the same order.
   */
  public static SettingsPresenter_Factory create(Provider<SettingsIn> argsProvider,
      Provider<GetWallpaperSettingsUseCase> getWallpaperSettingsUseCaseProvider,
      Provider<GetWallpaperSettingsOrCreateNewUseCase>
          getWallpaperSettingsOrCreateNewUseCaseProvider,
      Provider<PutWallpaperSettingsUseCase> putWallpaperSettingsUseCaseProvider,
      Provider<IsGeneralSettingsAvailableUseCase> isGeneralSettingsAvailableUseCaseProvider,
      Provider<SendAnalyticsEventUseCase> sendAnalyticsEventUseCaseProvider) {
    return new SettingsPresenter_Factory(argsProvider, getWallpaperSettingsUseCaseProvider, getWallpaperSettingsOrCreateNewUseCaseProvider, putWallpaperSettingsUseCaseProvider, isGeneralSettingsAvailableUseCaseProvider, sendAnalyticsEventUseCaseProvider);
  }

  /**
   * Takes already resolved values. The argument order matches the SettingsPresenter constructor
   * and must change along with it, here and in get().
   */
  public static SettingsPresenter newInstance(SettingsIn args,
      GetWallpaperSettingsUseCase getWallpaperSettingsUseCase,
      GetWallpaperSettingsOrCreateNewUseCase getWallpaperSettingsOrCreateNewUseCase,
      PutWallpaperSettingsUseCase putWallpaperSettingsUseCase,
      IsGeneralSettingsAvailableUseCase isGeneralSettingsAvailableUseCase,
      SendAnalyticsEventUseCase sendAnalyticsEventUseCase) {
    return new SettingsPresenter(args, getWallpaperSettingsUseCase, getWallpaperSettingsOrCreateNewUseCase, putWallpaperSettingsUseCase, isGeneralSettingsAvailableUseCase, sendAnalyticsEventUseCase);
  }
}
