/*
 * Injects MainActivity's presenterProvider field with the Provider this injector was made with.
 */
package com.briletec.liveart.presentation.activities;

import com.briletec.liveart.presentation.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Hands MainActivity a Provider, so the presenter is created only when moxy asks for one.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProviderProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProviderProvider) {
    this.presenterProviderProvider = presenterProviderProvider;
  }

  /**
   * Static factory that gives the same injector as the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProviderProvider) {
    return new MainActivity_MembersInjector(presenterProviderProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injectMembers call assigns the field again from the stored Provider.
    injectPresenterProvider(instance, presenterProviderProvider);
  }

  public static void injectPresenterProvider(MainActivity instance,
      Provider<MainPresenter> presenterProvider) {
    // Plain field assignment, so presenterProvider has to be visible from this package.
    instance.presenterProvider = presenterProvider;
  }
}
