/*
 * Declares the one method through which a PlayListActivity receives its injected fields.
 */
package com.briletec.liveart.presentation.activities;

public interface PlayListActivity_GeneratedInjector {
  void injectPlayListActivity(PlayListActivity playListActivity);
}
