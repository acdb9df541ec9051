/*
 * Supplies GetAvailableWallpaperActionNameUseCase objects to Dagger, built from four dependencies:
 * the formatted-price, wallpaper-supported and ready-to-apply use cases plus ResourcesRepository.
 * The factory stores providers, not the dependencies themselves, and resolves them only when get()
 * runs. get() then hands the results, in constructor order, to the static newInstance. newInstance
 * is the only place the use case constructor is called. create() wraps the providers without
 * touching them, and newInstance can also be called directly by code that already holds the four
 * dependencies.
 */
package com.briletec.liveart.domain.usecases.previews;

import com.briletec.liveart.domain.repositories.ResourcesRepository;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPriceFormattedUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.IsWallpaperSupportedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAvailableWallpaperActionNameUseCase_Factory implements Factory<GetAvailableWallpaperActionNameUseCase> {
  // The providers are kept unresolved, so building the factory never forces its dependencies into
  // existence; they are asked for only inside get().
  private final Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider;

  private final Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider;

  private final Provider<IsWallpaperReadyToApplyUseCase> isWallpaperReadyToApplyUseCaseProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public GetAvailableWallpaperActionNameUseCase_Factory(
      Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider,
      Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider,
      Provider<IsWallpaperReadyToApplyUseCase> isWallpaperReadyToApplyUseCaseProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.getWallpaperPriceFormattedUseCaseProvider = getWallpaperPriceFormattedUseCaseProvider;
    this.isWallpaperSupportedUseCaseProvider = isWallpaperSupportedUseCaseProvider;
    this.isWallpaperReadyToApplyUseCaseProvider = isWallpaperReadyToApplyUseCaseProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public GetAvailableWallpaperActionNameUseCase get() {
    // The providers are queried left to right in constructor-parameter order, and newInstance uses
    // new, so every call yields a distinct use case even when the providers return shared objects.
    return newInstance(getWallpaperPriceFormattedUseCaseProvider.get(), isWallpaperSupportedUseCaseProvider.get(), isWallpaperReadyToApplyUseCaseProvider.get(), resourcesRepositoryProvider.get());
  }

  public static GetAvailableWallpaperActionNameUseCase_Factory create(
      Provider<GetWallpaperPriceFormattedUseCase> getWallpaperPriceFormattedUseCaseProvider,
      Provider<IsWallpaperSupportedUseCase> isWallpaperSupportedUseCaseProvider,
      Provider<IsWallpaperReadyToApplyUseCase> isWallpaperReadyToApplyUseCaseProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    // Only stores the four providers; no dependency is created until get() is called on the
    // returned factory.
    return new GetAvailableWallpaperActionNameUseCase_Factory(getWallpaperPriceFormattedUseCaseProvider, isWallpaperSupportedUseCaseProvider, isWallpaperReadyToApplyUseCaseProvider, resourcesRepositoryProvider);
  }

  public static GetAvailableWallpaperActionNameUseCase newInstance(
      GetWallpaperPriceFormattedUseCase getWallpaperPriceFormattedUseCase,
      IsWallpaperSupportedUseCase isWallpaperSupportedUseCase,
      IsWallpaperReadyToApplyUseCase isWallpaperReadyToApplyUseCase,
      ResourcesRepository resourcesRepository) {
    // The argument order must match the use case constructor exactly, since two swapped parameters
    // of the same type would still compile.
    return new GetAvailableWallpaperActionNameUseCase(getWallpaperPriceFormattedUseCase, isWallpaperSupportedUseCase, isWallpaperReadyToApplyUseCase, resourcesRepository);
  }
}
