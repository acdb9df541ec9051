/*
 * Fills a PlayListActivity's provider field with a PlayListPresenter provider. The provider is
 * assigned without being resolved, so presenter creation happens only when the activity asks for
 * one.
 */
package com.briletec.liveart.presentation.activities;

import com.briletec.liveart.presentation.presenters.PlayListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayListActivity_MembersInjector implements MembersInjector<PlayListActivity> {
  private final Provider<PlayListPresenter> providerProvider;

  public PlayListActivity_MembersInjector(Provider<PlayListPresenter> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<PlayListActivity> create(
      Provider<PlayListPresenter> providerProvider) {
    return new PlayListActivity_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(PlayListActivity instance) {
    // Delegates to the static method so that both injection paths share a single assignment.
    injectProvider(instance, providerProvider);
  }

  public static void injectProvider(PlayListActivity instance,
      Provider<PlayListPresenter> provider) {
    // Direct field assignment from another class; the activity's provider field must therefore be
    // non-private.
    instance.provider = provider;
  }
}
