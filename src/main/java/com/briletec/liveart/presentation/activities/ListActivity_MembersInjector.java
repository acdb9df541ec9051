/*
 * Fills a ListActivity's provider field with a ListPresenter provider. Storing the provider
 * unresolved means that no presenter exists until the activity calls get on it, and that each such
 * call may yield one.
 */
package com.briletec.liveart.presentation.activities;

import com.briletec.liveart.presentation.presenters.ListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListActivity_MembersInjector implements MembersInjector<ListActivity> {
  private final Provider<ListPresenter> providerProvider;

  public ListActivity_MembersInjector(Provider<ListPresenter> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<ListActivity> create(Provider<ListPresenter> providerProvider) {
    return new ListActivity_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(ListActivity instance) {
    injectProvider(instance, providerProvider);
  }

  /**
   * Static so injection can be done without an injector instance; it requires the activity's
   * provider field to be non-private.
   */
  public static void injectProvider(ListActivity instance, Provider<ListPresenter> provider) {
    instance.provider = provider;
  }
}
