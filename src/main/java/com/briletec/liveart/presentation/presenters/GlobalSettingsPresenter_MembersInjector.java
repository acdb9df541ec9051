/*
 * Fills in the one injectable field of an already constructed GlobalSettingsPresenter, the
 * error-message use case it inherits from AppPresenter, by taking a value from the stored provider
 * each time injectMembers runs.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSettingsPresenter_MembersInjector implements MembersInjector<GlobalSettingsPresenter> {
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  public GlobalSettingsPresenter_MembersInjector(
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    this.getAppResultUserFriendlyErrorUseCaseProvider = getAppResultUserFriendlyErrorUseCaseProvider;
  }

  public static MembersInjector<GlobalSettingsPresenter> create(
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    return new GlobalSettingsPresenter_MembersInjector(getAppResultUserFriendlyErrorUseCaseProvider);
  }

  @Override
  public void injectMembers(GlobalSettingsPresenter instance) {
    // Reuses the AppPresenter helper rather than assigning the field here; this compiles because
    // GlobalSettingsPresenter is a subtype of AppPresenter, and a fresh provider value is fetched
    // on every call.
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
  }
}
