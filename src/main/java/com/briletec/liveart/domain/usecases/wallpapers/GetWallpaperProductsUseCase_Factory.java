/*
 * Supplies GetWallpaperProductsUseCase to Dagger by pulling six dependencies from their providers
 * and passing them to the use case constructor. The factory itself only stores providers, and no
 * dependency is resolved until get() runs. Each get() call resolves all six providers again and
 * returns a new use case, so any sharing of dependencies between use cases depends on how those
 * providers are bound.
 */
package com.briletec.liveart.domain.usecases.wallpapers;

import com.briletec.liveart.domain.mappers.WallpaperProductMapper;
import com.briletec.liveart.domain.usecases.billing.ConfirmNewPurchasesAndGetAllUseCase;
import com.briletec.liveart.domain.usecases.billing.GetLocalPurchasesUseCase;
import com.briletec.liveart.domain.usecases.billing.GetProductsUseCase;
import com.briletec.liveart.domain.usecases.billing.GetRemotePurchasesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWallpaperProductsUseCase_Factory implements Factory<GetWallpaperProductsUseCase> {
  /**
   * Providers are held rather than instances, so each get() receives whatever the binding supplies
   * at that moment.
   */
  private final Provider<GetWallpapersUseCase> getWallpapersUseCaseProvider;

  private final Provider<GetProductsUseCase> getProductsUseCaseProvider;

  private final Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider;

  private final Provider<GetRemotePurchasesUseCase> getRemotePurchasesUseCaseProvider;

  private final Provider<ConfirmNewPurchasesAndGetAllUseCase> confirmNewPurchasesAndGetAllUseCaseProvider;

  private final Provider<WallpaperProductMapper> wallpaperProductMapperProvider;

  /**
   * Stores the six providers in the order the use case constructor expects; no checks are made
   * here, so a null provider only fails when get() calls it.
   */
  public GetWallpaperProductsUseCase_Factory(
      Provider<GetWallpapersUseCase> getWallpapersUseCaseProvider,
      Provider<GetProductsUseCase> getProductsUseCaseProvider,
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<GetRemotePurchasesUseCase> getRemotePurchasesUseCaseProvider,
      Provider<ConfirmNewPurchasesAndGetAllUseCase> confirmNewPurchasesAndGetAllUseCaseProvider,
      Provider<WallpaperProductMapper> wallpaperProductMapperProvider) {
    this.getWallpapersUseCaseProvider = getWallpapersUseCaseProvider;
    this.getProductsUseCaseProvider = getProductsUseCaseProvider;
    this.getLocalPurchasesUseCaseProvider = getLocalPurchasesUseCaseProvider;
    this.getRemotePurchasesUseCaseProvider = getRemotePurchasesUseCaseProvider;
    this.confirmNewPurchasesAndGetAllUseCaseProvider = confirmNewPurchasesAndGetAllUseCaseProvider;
    this.wallpaperProductMapperProvider = wallpaperProductMapperProvider;
  }

  @Override
  public GetWallpaperProductsUseCase get() {
    // Java evaluates arguments left to right, so providers are asked in field order: wallpapers,
    // products, local purchases, remote purchases, confirm-and-get-all, then the mapper; a
    // provider that throws stops every one after it.
    return newInstance(getWallpapersUseCaseProvider.get(), getProductsUseCaseProvider.get(), getLocalPurchasesUseCaseProvider.get(), getRemotePurchasesUseCaseProvider.get(), confirmNewPurchasesAndGetAllUseCaseProvider.get(), wallpaperProductMapperProvider.get());
  }

  public static GetWallpaperProductsUseCase_Factory create(
      Provider<GetWallpapersUseCase> getWallpapersUseCaseProvider,
      Provider<GetProductsUseCase> getProductsUseCaseProvider,
      Provider<GetLocalPurchasesUseCase> getLocalPurchasesUseCaseProvider,
      Provider<GetRemotePurchasesUseCase> getRemotePurchasesUseCaseProvider,
      Provider<ConfirmNewPurchasesAndGetAllUseCase> confirmNewPurchasesAndGetAllUseCaseProvider,
      Provider<WallpaperProductMapper> wallpaperProductMapperProvider) {
    return new GetWallpaperProductsUseCase_Factory(getWallpapersUseCaseProvider, getProductsUseCaseProvider, getLocalPurchasesUseCaseProvider, getRemotePurchasesUseCaseProvider, confirmNewPurchasesAndGetAllUseCaseProvider, wallpaperProductMapperProvider);
  }

  /**
   * Public and static so callers can build the use case from ready instances without providers;
   * get() routes through here too, so both paths construct the use case the same way.
   */
  public static GetWallpaperProductsUseCase newInstance(GetWallpapersUseCase getWallpapersUseCase,
      GetProductsUseCase getProductsUseCase,
      GetLocalPurchasesUseCase getLocalPurchasesUseCase,
      GetRemotePurchasesUseCase getRemotePurchasesUseCase,
      ConfirmNewPurchasesAndGetAllUseCase confirmNewPurchasesAndGetAllUseCase,
      WallpaperProductMapper wallpaperProductMapper) {
    return new GetWallpaperProductsUseCase(getWallpapersUseCase, getProductsUseCase, getLocalPurchasesUseCase, getRemotePurchasesUseCase, confirmNewPurchasesAndGetAllUseCase, wallpaperProductMapper);
  }
}
