/*
 * Provides Settings from a GeneralModule, routing get() through the static getSettings so the
 * module call and its null check sit in one place.
 */
package com.briletec.liveart.di;

import com.briletec.liveart.data.datasources.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralModule_GetSettingsFactory implements Factory<Settings> {
  private final GeneralModule module;

  public GeneralModule_GetSettingsFactory(GeneralModule module) {
    this.module = module;
  }

  @Override
  public Settings get() {
    return getSettings(module);
  }

  public static GeneralModule_GetSettingsFactory create(GeneralModule module) {
    return new GeneralModule_GetSettingsFactory(module);
  }

  public static Settings getSettings(GeneralModule instance) {
    // Throws NullPointerException if the module's getSettings returns null.
    return Preconditions.checkNotNullFromProvides(instance.getSettings());
  }
}
