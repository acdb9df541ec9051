/*
 * Fills SettingsDialog's provider field with the Provider of SettingsPresenter that this object
 * holds. injectMembers delegates to the static injectProvider, which writes the field directly, so
 * that field cannot be private.
 */
package com.briletec.liveart.presentation.dialogs;

import com.briletec.liveart.presentation.presenters.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDialog_MembersInjector implements MembersInjector<SettingsDialog> {
  private final Provider<SettingsPresenter> providerProvider;

  public SettingsDialog_MembersInjector(Provider<SettingsPresenter> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<SettingsDialog> create(
      Provider<SettingsPresenter> providerProvider) {
    return new SettingsDialog_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(SettingsDialog instance) {
    injectProvider(instance, providerProvider);
  }

  public static void injectProvider(SettingsDialog instance,
      Provider<SettingsPresenter> provider) {
    // The Provider itself is stored, not a presenter, so the dialog gets a SettingsPresenter only
    // when it calls get() on it.
    instance.provider = provider;
  }
}
