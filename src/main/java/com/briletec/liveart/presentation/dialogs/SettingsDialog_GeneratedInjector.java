/*
 * Declares the one hook through which a SettingsDialog receives its injected members.
 */
package com.briletec.liveart.presentation.dialogs;

public interface SettingsDialog_GeneratedInjector {
  void injectSettingsDialog(SettingsDialog settingsDialog);
}
