/*
 * Supplies a PreviewsIn object to the injection graph by asking ActivityArgsModule to build it
 * from an Activity. Each get() reads the Activity from activityProvider at call time and hands it
 * to the static getPreviewsIn, which rejects a null result.
 */
package com.briletec.liveart.presentation.di;

import android.app.Activity;

import com.briletec.liveart.presentation.activities.PreviewsIn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityArgsModule_GetPreviewsInFactory implements Factory<PreviewsIn> {
  private final ActivityArgsModule module;

  private final Provider<Activity> activityProvider;

  public ActivityArgsModule_GetPreviewsInFactory(ActivityArgsModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PreviewsIn get() {
    return getPreviewsIn(module, activityProvider.get());
  }

  public static ActivityArgsModule_GetPreviewsInFactory create(ActivityArgsModule module,
      Provider<Activity> activityProvider) {
    return new ActivityArgsModule_GetPreviewsInFactory(module, activityProvider);
  }

  public static PreviewsIn getPreviewsIn(ActivityArgsModule instance, Activity activity) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing value fails here instead of at the consumer.
    return Preconditions.checkNotNullFromProvides(instance.getPreviewsIn(activity));
  }
}
