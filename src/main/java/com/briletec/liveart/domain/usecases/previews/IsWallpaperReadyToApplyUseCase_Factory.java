/*
 * Supplies IsWallpaperReadyToApplyUseCase objects to Dagger. The only dependency is
 * IsTestModeUseCase, taken from a provider that is queried only when get() runs.
 */
package com.briletec.liveart.domain.usecases.previews;

import com.briletec.liveart.domain.usecases.IsTestModeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsWallpaperReadyToApplyUseCase_Factory implements Factory<IsWallpaperReadyToApplyUseCase> {
  private final Provider<IsTestModeUseCase> isTestModeUseCaseProvider;

  public IsWallpaperReadyToApplyUseCase_Factory(
      Provider<IsTestModeUseCase> isTestModeUseCaseProvider) {
    this.isTestModeUseCaseProvider = isTestModeUseCaseProvider;
  }

  @Override
  public IsWallpaperReadyToApplyUseCase get() {
    // Resolves the test-mode dependency at call time, then builds a new use case through
    // newInstance.
    return newInstance(isTestModeUseCaseProvider.get());
  }

  public static IsWallpaperReadyToApplyUseCase_Factory create(
      Provider<IsTestModeUseCase> isTestModeUseCaseProvider) {
    return new IsWallpaperReadyToApplyUseCase_Factory(isTestModeUseCaseProvider);
  }

  public static IsWallpaperReadyToApplyUseCase newInstance(IsTestModeUseCase isTestModeUseCase) {
    return new IsWallpaperReadyToApplyUseCase(isTestModeUseCase);
  }
}
