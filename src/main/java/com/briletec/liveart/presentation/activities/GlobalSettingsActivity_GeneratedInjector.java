/*
 * Declares the one method through which a GlobalSettingsActivity receives its injected fields.
 */
package com.briletec.liveart.presentation.activities;

public interface GlobalSettingsActivity_GeneratedInjector {
  void injectGlobalSettingsActivity(GlobalSettingsActivity globalSettingsActivity);
}
