/*
 * Fills a PreviewsActivity's provider field with a PreviewsPresenter provider. The provider is
 * assigned without being resolved, so presenter creation happens only when the activity asks for
 * one.
 */
package com.briletec.liveart.presentation.activities;

import com.briletec.liveart.presentation.presenters.PreviewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewsActivity_MembersInjector implements MembersInjector<PreviewsActivity> {
  private final Provider<PreviewsPresenter> providerProvider;

  public PreviewsActivity_MembersInjector(Provider<PreviewsPresenter> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<PreviewsActivity> create(
      Provider<PreviewsPresenter> providerProvider) {
    return new PreviewsActivity_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(PreviewsActivity instance) {
    // Delegates to the static method so that both injection paths share a single assignment.
    injectProvider(instance, providerProvider);
  }

  public static void injectProvider(PreviewsActivity instance,
      Provider<PreviewsPresenter> provider) {
    // Direct field assignment from another class; the activity's provider field must therefore be
    // non-private.
    instance.provider = provider;
  }
}
