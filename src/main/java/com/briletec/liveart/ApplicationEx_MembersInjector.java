/*
 * Sets the getThemeInfoUseCase field of an ApplicationEx under Dagger's MembersInjector contract.
 * injectMembers asks the stored provider for a value on every call, then hands it to the static
 * setter, which the static create factory also makes available.
 */
package com.briletec.liveart;

import com.briletec.liveart.domain.usecases.settings.GetThemeInfoUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApplicationEx_MembersInjector implements MembersInjector<ApplicationEx> {
  private final Provider<GetThemeInfoUseCase> getThemeInfoUseCaseProvider;

  public ApplicationEx_MembersInjector(Provider<GetThemeInfoUseCase> getThemeInfoUseCaseProvider) {
    this.getThemeInfoUseCaseProvider = getThemeInfoUseCaseProvider;
  }

  public static MembersInjector<ApplicationEx> create(
      Provider<GetThemeInfoUseCase> getThemeInfoUseCaseProvider) {
    return new ApplicationEx_MembersInjector(getThemeInfoUseCaseProvider);
  }

  @Override
  public void injectMembers(ApplicationEx instance) {
    // The provider's get() runs on every injection, so its scoping decides whether injected
    // instances are shared.
    injectGetThemeInfoUseCase(instance, getThemeInfoUseCaseProvider.get());
  }

  public static void injectGetThemeInfoUseCase(ApplicationEx instance,
      GetThemeInfoUseCase getThemeInfoUseCase) {
    // This is a direct field write, so the field must be non-private and visible from this
    // package.
    instance.getThemeInfoUseCase = getThemeInfoUseCase;
  }
}
