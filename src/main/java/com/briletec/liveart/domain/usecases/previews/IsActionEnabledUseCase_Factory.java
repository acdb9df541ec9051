/*
 * Supplies IsActionEnabledUseCase objects to Dagger from three use cases: wallpaper-supported,
 * ready-to-apply and ready-to-buy. The providers are stored at construction and read only inside
 * get(). get() forwards the three results, in constructor order, to the static newInstance, which
 * creates a new use case on every call. create() builds a factory around the same providers
 * without resolving them.
 */
package com.briletec.liveart.domain.usecases.previews;

import com.briletec.liveart.domain.usecases.wallpapers.IsWallpaperSupportedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsActionEnabledUseCase_Factory implements Factory<IsActionEnabledUseCase> {
  // Read only inside get(), so the supported-check dependency is obtained per requested use case
  // rather than once per factory.
  private final Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider;

  private final Provider<IsWallpaperReadyToApplyUseCase> isWallpaperReadyToApplyUseCaseProvider;

  private final Provider<IsWallpaperReadyToBuyUseCase> isWallpaperReadyToBuyUseCaseProvider;

  public IsActionEnabledUseCase_Factory(
      Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider,
      Provider<IsWallpaperReadyToApplyUseCase> isWallpaperReadyToApplyUseCaseProvider,
      Provider<IsWallpaperReadyToBuyUseCase> isWallpaperReadyToBuyUseCaseProvider) {
    this.isWallpaperSupportedUseCaseProvider = isWallpaperSupportedUseCaseProvider;
    this.isWallpaperReadyToApplyUseCaseProvider = isWallpaperReadyToApplyUseCaseProvider;
    this.isWallpaperReadyToBuyUseCaseProvider = isWallpaperReadyToBuyUseCaseProvider;
  }

  @Override
  public IsActionEnabledUseCase get() {
    // Each call to get() builds a new IsActionEnabledUseCase; whether the three arguments are
    // shared objects depends only on what the providers return.
    return newInstance(isWallpaperSupportedUseCaseProvider.get(), isWallpaperReadyToApplyUseCaseProvider.get(), isWallpaperReadyToBuyUseCaseProvider.get());
  }

  public static IsActionEnabledUseCase_Factory create(
      Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider,
      Provider<IsWallpaperReadyToApplyUseCase> isWallpaperReadyToApplyUseCaseProvider,
      Provider<IsWallpaperReadyToBuyUseCase> isWallpaperReadyToBuyUseCaseProvider) {
    return new IsActionEnabledUseCase_Factory(isWallpaperSupportedUseCaseProvider, isWallpaperReadyToApplyUseCaseProvider, isWallpaperReadyToBuyUseCaseProvider);
  }

  public static IsActionEnabledUseCase newInstance(
      IsWallpaperSupportedUseCase isWallpaperSupportedUseCase,
      IsWallpaperReadyToApplyUseCase isWallpaperReadyToApplyUseCase,
      IsWallpaperReadyToBuyUseCase isWallpaperReadyToBuyUseCase) {
    // Sole constructor call; get() and any caller with ready instances both pass through here.
    return new IsActionEnabledUseCase(isWallpaperSupportedUseCase, isWallpaperReadyToApplyUseCase, isWallpaperReadyToBuyUseCase);
  }
}
