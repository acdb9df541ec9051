/*
 * Fills an InfoActivity's provider field with an InfoPresenter provider. The provider is assigned
 * as is and not resolved, so creating a presenter is left to the activity, which can do it any
 * number of times.
 */
package com.briletec.liveart.presentation.activities;

import com.briletec.liveart.presentation.presenters.InfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private final Provider<InfoPresenter> providerProvider;

  public InfoActivity_MembersInjector(Provider<InfoPresenter> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<InfoActivity> create(Provider<InfoPresenter> providerProvider) {
    return new InfoActivity_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    injectProvider(instance, providerProvider);
  }

  /**
   * Static so injection can be done without an injector instance; it requires the activity's
   * provider field to be non-private.
   */
  public static void injectProvider(InfoActivity instance, Provider<InfoPresenter> provider) {
    instance.provider = provider;
  }
}
