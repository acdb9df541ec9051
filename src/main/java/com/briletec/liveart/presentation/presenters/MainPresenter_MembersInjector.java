/*
 * Completes an existing MainPresenter by passing it, together with a
 * GetAppResultUserFriendlyErrorUseCase, to AppPresenter_MembersInjector.
 * MainPresenter_Factory.get() makes the same call after construction, so either path delivers that
 * dependency in one way. The provider is stored once and asked for a fresh value on each
 * injectMembers call.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  public MainPresenter_MembersInjector(
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    this.getAppResultUserFriendlyErrorUseCaseProvider =
        getAppResultUserFriendlyErrorUseCaseProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    return new MainPresenter_MembersInjector(getAppResultUserFriendlyErrorUseCaseProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(
        instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
  }
}
