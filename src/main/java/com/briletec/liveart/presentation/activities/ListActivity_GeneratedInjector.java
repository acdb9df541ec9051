/*
 * Declares the one method through which a ListActivity receives its injected fields.
 */
package com.briletec.liveart.presentation.activities;

public interface ListActivity_GeneratedInjector {
  void injectListActivity(ListActivity listActivity);
}
