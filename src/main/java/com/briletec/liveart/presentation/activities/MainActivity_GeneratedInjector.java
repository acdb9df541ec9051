/*
 * Declares the one method through which a MainActivity receives its injected fields.
 */
package com.briletec.liveart.presentation.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
