/*
 * Completes an existing PlayListPresenter by passing it, together with a
 * GetAppResultUserFriendlyErrorUseCase, to AppPresenter_MembersInjector.
 * PlayListPresenter_Factory.get() makes the same call right after construction, so both paths hand
 * over that dependency the same way. The provider is stored once and asked for a fresh value on
 * every injectMembers call.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayListPresenter_MembersInjector implements MembersInjector<PlayListPresenter> {
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  public PlayListPresenter_MembersInjector(
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    this.getAppResultUserFriendlyErrorUseCaseProvider =
        getAppResultUserFriendlyErrorUseCaseProvider;
  }

  public static MembersInjector<PlayListPresenter> create(
      Provider<GetAppResultUserFriendlyErrorUseCase>
          getAppResultUserFriendlyErrorUseCaseProvider) {
    return new PlayListPresenter_MembersInjector(getAppResultUserFriendlyErrorUseCaseProvider);
  }

  @Override
  public void injectMembers(PlayListPresenter instance) {
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(
        instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
  }
}
