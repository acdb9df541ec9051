/*
 * Sets the error-message use case field that every AppPresenter subclass inherits, taking the
 * value from a Provider at injection time. injectMembers pulls one value from the stored provider
 * and passes it to the static helper. The presenter factories and subclass injectors in this
 * package call that helper directly once a presenter exists.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;
import com.briletec.liveart.presentation.views.AppView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPresenter_MembersInjector<T extends AppView> implements MembersInjector<AppPresenter<T>> {
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  public AppPresenter_MembersInjector(
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    this.getAppResultUserFriendlyErrorUseCaseProvider = getAppResultUserFriendlyErrorUseCaseProvider;
  }

  public static <T extends AppView> MembersInjector<AppPresenter<T>> create(
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    return new AppPresenter_MembersInjector<T>(getAppResultUserFriendlyErrorUseCaseProvider);
  }

  @Override
  public void injectMembers(AppPresenter<T> instance) {
    // Calls get() on each injection, so every presenter passed in receives whatever the provider
    // yields at that moment.
    injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
  }

  /**
   * Assigns the presenter's field directly, which needs that field visible within this package;
   * there is no null check, so a null argument simply leaves the field null.
   */
  public static <T extends AppView> void injectGetAppResultUserFriendlyErrorUseCase(
      AppPresenter<T> instance,
      GetAppResultUserFriendlyErrorUseCase getAppResultUserFriendlyErrorUseCase) {
    instance.getAppResultUserFriendlyErrorUseCase = getAppResultUserFriendlyErrorUseCase;
  }
}
