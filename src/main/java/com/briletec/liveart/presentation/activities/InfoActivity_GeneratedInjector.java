/*
 * Declares the one method through which an InfoActivity receives its injected fields.
 */
package com.briletec.liveart.presentation.activities;

public interface InfoActivity_GeneratedInjector {
  void injectInfoActivity(InfoActivity infoActivity);
}
