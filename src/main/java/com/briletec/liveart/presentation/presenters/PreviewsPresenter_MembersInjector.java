/*
 * Sets the one member of an existing PreviewsPresenter that it handles, the user-friendly error
 * use case, by delegating to AppPresenter_MembersInjector. This is the step that newInstance
 * leaves out and that get() in PreviewsPresenter_Factory performs itself.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewsPresenter_MembersInjector implements MembersInjector<PreviewsPresenter> {
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  public PreviewsPresenter_MembersInjector(
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    this.getAppResultUserFriendlyErrorUseCaseProvider = getAppResultUserFriendlyErrorUseCaseProvider;
  }

  public static MembersInjector<PreviewsPresenter> create(
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    return new PreviewsPresenter_MembersInjector(getAppResultUserFriendlyErrorUseCaseProvider);
  }

  @Override
  public void injectMembers(PreviewsPresenter instance) {
    // Queries the provider once per call. Injecting the same presenter twice therefore passes
    // whatever the provider returns each time, which may be two different use case objects.
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
  }
}
