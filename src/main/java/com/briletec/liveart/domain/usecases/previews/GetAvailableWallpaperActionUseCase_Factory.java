/*
 * Supplies GetAvailableWallpaperActionUseCase objects to Dagger, built from six dependencies. Four
 * are use cases: cached layers, wallpaper permissions, test mode and layer-image download
 * progress. Two are repositories: resources and permissions. The six providers are captured at
 * construction and queried only when get() runs. get() passes the results to the static
 * newInstance, which alone invokes the use case constructor. create() is a plain wrapper over the
 * constructor. newInstance lets callers holding real instances build the use case without
 * providers, for example when wiring it by hand.
 */
package com.briletec.liveart.domain.usecases.previews;

import com.briletec.liveart.domain.repositories.PermissionsRepository;
import com.briletec.liveart.domain.repositories.ResourcesRepository;
import com.briletec.liveart.domain.usecases.IsTestModeUseCase;
import com.briletec.liveart.domain.usecases.layers.HasCachedLayersUseCase;
import com.briletec.liveart.domain.usecases.layers.IsLayerImageDownloadInProgressUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPermissionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAvailableWallpaperActionUseCase_Factory implements Factory<GetAvailableWallpaperActionUseCase> {
  // Each provider field pairs with one constructor parameter of the use case, and the pairing is
  // fixed by position in get() and newInstance.
  private final Provider<HasCachedLayersUseCase> hasCachedLayersUseCaseProvider;

  private final Provider<GetWallpaperPermissionsUseCase> getWallpaperPermissionsUseCaseProvider;

  private final Provider<IsTestModeUseCase> isTestModeUseCaseProvider;

  private final Provider<IsLayerImageDownloadInProgressUseCase> isLayerImageDownloadInProgressUseCaseProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  // Assigns references only; no provider is called here, so a dependency that cannot yet be built
  // causes no failure until get().
  public GetAvailableWallpaperActionUseCase_Factory(
      Provider<HasCachedLayersUseCase> hasCachedLayersUseCaseProvider,
      Provider<GetWallpaperPermissionsUseCase> getWallpaperPermissionsUseCaseProvider,
      Provider<IsTestModeUseCase> isTestModeUseCaseProvider,
      Provider<IsLayerImageDownloadInProgressUseCase> isLayerImageDownloadInProgressUseCaseProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider) {
    this.hasCachedLayersUseCaseProvider = hasCachedLayersUseCaseProvider;
    this.getWallpaperPermissionsUseCaseProvider = getWallpaperPermissionsUseCaseProvider;
    this.isTestModeUseCaseProvider = isTestModeUseCaseProvider;
    this.isLayerImageDownloadInProgressUseCaseProvider = isLayerImageDownloadInProgressUseCaseProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
  }

  @Override
  public GetAvailableWallpaperActionUseCase get() {
    // Six provider lookups run in this order before construction. If any lookup throws, no use
    // case is created and the exception reaches the caller of get().
    return newInstance(hasCachedLayersUseCaseProvider.get(), getWallpaperPermissionsUseCaseProvider.get(), isTestModeUseCaseProvider.get(), isLayerImageDownloadInProgressUseCaseProvider.get(), resourcesRepositoryProvider.get(), permissionsRepositoryProvider.get());
  }

  public static GetAvailableWallpaperActionUseCase_Factory create(
      Provider<HasCachedLayersUseCase> hasCachedLayersUseCaseProvider,
      Provider<GetWallpaperPermissionsUseCase> getWallpaperPermissionsUseCaseProvider,
      Provider<IsTestModeUseCase> isTestModeUseCaseProvider,
      Provider<IsLayerImageDownloadInProgressUseCase> isLayerImageDownloadInProgressUseCaseProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider) {
    // Equivalent to calling the constructor; it adds no caching, so two create calls give two
    // independent factories.
    return new GetAvailableWallpaperActionUseCase_Factory(hasCachedLayersUseCaseProvider, getWallpaperPermissionsUseCaseProvider, isTestModeUseCaseProvider, isLayerImageDownloadInProgressUseCaseProvider, resourcesRepositoryProvider, permissionsRepositoryProvider);
  }

  public static GetAvailableWallpaperActionUseCase newInstance(
      HasCachedLayersUseCase hasCachedLayersUseCase,
      GetWallpaperPermissionsUseCase getWallpaperPermissionsUseCase,
      IsTestModeUseCase isTestModeUseCase,
      IsLayerImageDownloadInProgressUseCase isLayerImageDownloadInProgressUseCase,
      ResourcesRepository resourcesRepository, PermissionsRepository permissionsRepository) {
    // The only constructor call for the use case, used by both get() and direct callers, so a
    // change to the constructor's parameters needs a matching change here and in get().
    return new GetAvailableWallpaperActionUseCase(hasCachedLayersUseCase, getWallpaperPermissionsUseCase, isTestModeUseCase, isLayerImageDownloadInProgressUseCase, resourcesRepository, permissionsRepository);
  }
}
