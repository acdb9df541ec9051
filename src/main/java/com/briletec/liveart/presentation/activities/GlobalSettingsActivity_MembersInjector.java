/*
 * Fills a GlobalSettingsActivity's provider field with a GlobalSettingsPresenter provider. The
 * provider itself is stored rather than a resolved presenter, so the activity decides when to
 * obtain a presenter, and it can obtain one several times.
 */
package com.briletec.liveart.presentation.activities;

import com.briletec.liveart.presentation.presenters.GlobalSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSettingsActivity_MembersInjector implements MembersInjector<GlobalSettingsActivity> {
  private final Provider<GlobalSettingsPresenter> providerProvider;

  public GlobalSettingsActivity_MembersInjector(
      Provider<GlobalSettingsPresenter> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<GlobalSettingsActivity> create(
      Provider<GlobalSettingsPresenter> providerProvider) {
    return new GlobalSettingsActivity_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(GlobalSettingsActivity instance) {
    // Passes the stored provider object through unresolved; no presenter is created during
    // injection.
    injectProvider(instance, providerProvider);
  }

  public static void injectProvider(GlobalSettingsActivity instance,
      Provider<GlobalSettingsPresenter> provider) {
    // This direct assignment from another class requires the activity's provider field to be
    // non-private.
    instance.provider = provider;
  }
}
