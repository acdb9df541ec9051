/*
 * Supplies a SettingsIn object to the injection graph by asking FragmentArgsModule to derive it
 * from a Fragment. get() reads the Fragment from fragmentProvider on every call and passes it to
 * the static getSettingsArgs, which refuses a null result.
 */
package com.briletec.liveart.presentation.di;

import androidx.fragment.app.Fragment;

import com.briletec.liveart.presentation.dialogs.SettingsIn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentArgsModule_GetSettingsArgsFactory implements Factory<SettingsIn> {
  private final FragmentArgsModule module;

  private final Provider<Fragment> fragmentProvider;

  public FragmentArgsModule_GetSettingsArgsFactory(FragmentArgsModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SettingsIn get() {
    // Construction only stores the provider, so the Fragment is looked up when get() runs and not
    // when the factory is built.
    return getSettingsArgs(module, fragmentProvider.get());
  }

  public static FragmentArgsModule_GetSettingsArgsFactory create(FragmentArgsModule module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentArgsModule_GetSettingsArgsFactory(module, fragmentProvider);
  }

  public static SettingsIn getSettingsArgs(FragmentArgsModule instance, Fragment fragment) {
    // A null SettingsIn from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getSettingsArgs(fragment));
  }
}
