/*
 * Declares the one method through which a PreviewsActivity receives its injected fields.
 */
package com.briletec.liveart.presentation.activities;

public interface PreviewsActivity_GeneratedInjector {
  void injectPreviewsActivity(PreviewsActivity previewsActivity);
}
