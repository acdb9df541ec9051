/*
 * Sets the error-message use case that ListPresenter inherits from AppPresenter on an existing
 * instance, taking a value from the stored provider every time injectMembers is called.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListPresenter_MembersInjector implements MembersInjector<ListPresenter> {
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  public ListPresenter_MembersInjector(
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    this.getAppResultUserFriendlyErrorUseCaseProvider = getAppResultUserFriendlyErrorUseCaseProvider;
  }

  public static MembersInjector<ListPresenter> create(
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    return new ListPresenter_MembersInjector(getAppResultUserFriendlyErrorUseCaseProvider);
  }

  @Override
  public void injectMembers(ListPresenter instance) {
    // Uses the shared AppPresenter helper, valid because ListPresenter is an AppPresenter subtype,
    // so this class carries no assignment logic of its own.
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
  }
}
