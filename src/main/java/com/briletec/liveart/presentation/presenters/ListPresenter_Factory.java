/*
 * Builds a ListPresenter from six providers. Five cover the wallpaper, purchase and billing use
 * cases and the two mappers passed to the constructor; the sixth fills the error-message use case
 * field inherited from AppPresenter. get() resolves the constructor dependencies, constructs the
 * presenter through newInstance, then sets that field via AppPresenter_MembersInjector, so the
 * field is still unset while the ListPresenter constructor runs. newInstance on its own skips that
 * final step.
 */
package com.briletec.liveart.presentation.presenters;

import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase;
import com.briletec.liveart.domain.usecases.billing.BillingEndConnectionUseCase;
import com.briletec.liveart.domain.usecases.billing.UpdatePurchasesUseCase;
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperProductsUseCase;
import com.briletec.liveart.presentation.mappers.WallpaperProductToLabeledWallpaperMapper;
import com.briletec.liveart.presentation.mappers.WallpaperToSmallPreviewOptionMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no instance between calls, so each get() yields a separate ListPresenter.
 */
public final class ListPresenter_Factory implements Factory<ListPresenter> {
  private final Provider<GetWallpaperProductsUseCase> getWallpaperProductsUseCaseProvider;

  private final Provider<UpdatePurchasesUseCase> updatePurchasesUseCaseProvider;

  private final Provider<BillingEndConnectionUseCase> billingEndConnectionUseCaseProvider;

  private final Provider<WallpaperProductToLabeledWallpaperMapper> wallpaperProductToLabeledWallpaperMapperProvider;

  private final Provider<WallpaperToSmallPreviewOptionMapper> wallpaperToSmallPreviewOptionProvider;

  /**
   * Used only after construction, to assign the inherited AppPresenter field, not as a constructor
   * argument.
   */
  private final Provider<GetAppResultUserFriendlyErrorUseCase>
      getAppResultUserFriendlyErrorUseCaseProvider;

  /**
   * Only records the providers; nothing is fetched here.
   */
  public ListPresenter_Factory(
      Provider<GetWallpaperProductsUseCase> getWallpaperProductsUseCaseProvider,
      Provider<UpdatePurchasesUseCase> updatePurchasesUseCaseProvider,
      Provider<BillingEndConnectionUseCase> billingEndConnectionUseCaseProvider,
      Provider<WallpaperProductToLabeledWallpaperMapper> wallpaperProductToLabeledWallpaperMapperProvider,
      Provider<WallpaperToSmallPreviewOptionMapper> wallpaperToSmallPreviewOptionProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    this.getWallpaperProductsUseCaseProvider = getWallpaperProductsUseCaseProvider;
    this.updatePurchasesUseCaseProvider = updatePurchasesUseCaseProvider;
    this.billingEndConnectionUseCaseProvider = billingEndConnectionUseCaseProvider;
    this.wallpaperProductToLabeledWallpaperMapperProvider = wallpaperProductToLabeledWallpaperMapperProvider;
    this.wallpaperToSmallPreviewOptionProvider = wallpaperToSmallPreviewOptionProvider;
    this.getAppResultUserFriendlyErrorUseCaseProvider = getAppResultUserFriendlyErrorUseCaseProvider;
  }

  @Override
  public ListPresenter get() {
    // Java evaluates these arguments left to right, so the five constructor dependencies are
    // resolved in the order newInstance declares them and before the error use case on the next
    // line.
    ListPresenter instance = newInstance(getWallpaperProductsUseCaseProvider.get(), updatePurchasesUseCaseProvider.get(), billingEndConnectionUseCaseProvider.get(), wallpaperProductToLabeledWallpaperMapperProvider.get(), wallpaperToSmallPreviewOptionProvider.get());
    // Comes after construction because it writes a field on the finished instance; removing it
    // would leave the returned presenter without its error use case.
    AppPresenter_MembersInjector.injectGetAppResultUserFriendlyErrorUseCase(instance, getAppResultUserFriendlyErrorUseCaseProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order.
   */
  public static ListPresenter_Factory create(
      Provider<GetWallpaperProductsUseCase> getWallpaperProductsUseCaseProvider,
      Provider<UpdatePurchasesUseCase> updatePurchasesUseCaseProvider,
      Provider<BillingEndConnectionUseCase> billingEndConnectionUseCaseProvider,
      Provider<WallpaperProductToLabeledWallpaperMapper> wallpaperProductToLabeledWallpaperMapperProvider,
      Provider<WallpaperToSmallPreviewOptionMapper> wallpaperToSmallPreviewOptionProvider,
      Provider<GetAppResultUserFriendlyErrorUseCase> getAppResultUserFriendlyErrorUseCaseProvider) {
    return new ListPresenter_Factory(getWallpaperProductsUseCaseProvider, updatePurchasesUseCaseProvider, billingEndConnectionUseCaseProvider, wallpaperProductToLabeledWallpaperMapperProvider, wallpaperToSmallPreviewOptionProvider, getAppResultUserFriendlyErrorUseCaseProvider);
  }

  /**
   * Builds the presenter without the error use case field; code calling this directly must inject
   * that field itself, for example through AppPresenter_MembersInjector.
   */
  public static ListPresenter newInstance(
      GetWallpaperProductsUseCase getWallpaperProductsUseCase,
      UpdatePurchasesUseCase updatePurchasesUseCase,
      BillingEndConnectionUseCase billingEndConnectionUseCase,
      WallpaperProductToLabeledWallpaperMapper wallpaperProductToLabeledWallpaperMapper,
      WallpaperToSmallPreviewOptionMapper wallpaperToSmallPreviewOptionMapper) {
    return new ListPresenter(getWallpaperProductsUseCase, updatePurchasesUseCase, billingEndConnectionUseCase, wallpaperProductToLabeledWallpaperMapper, wallpaperToSmallPreviewOptionMapper);
  }
}
