/*
 * Declares a single method that injects dependencies into an ApplicationEx instance.
 */
package com.briletec.liveart;

public interface ApplicationEx_GeneratedInjector {
  void injectApplicationEx(ApplicationEx applicationEx);
}
