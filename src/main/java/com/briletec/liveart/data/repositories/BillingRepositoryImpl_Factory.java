/*
 * Assembles BillingRepositoryImpl for Dagger from five inputs: local and remote billing data
 * sources, plus three mappers for product details, purchases and billing results. The factory
 * keeps one Provider per input and resolves all five only when get runs. It then hands the objects
 * to newInstance, which calls the repository constructor. create and the factory constructor take
 * the providers in the same order that the repository constructor takes its arguments.
 */
package com.briletec.liveart.data.repositories;

import com.briletec.liveart.data.datasources.local.BillingLocalDataSource;
import com.briletec.liveart.data.datasources.remote.BillingRemoteDataSource;
import com.briletec.liveart.data.mappers.BillingResultToAppResultMapper;
import com.briletec.liveart.data.mappers.ProductDetailsToProductModelMapper;
import com.briletec.liveart.data.mappers.PurchaseToPurchaseModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingRepositoryImpl_Factory implements Factory<BillingRepositoryImpl> {
  /**
   * Five provider fields, one per constructor argument; each is read only inside get.
   */
  private final Provider<BillingLocalDataSource> localDataSourceProvider;

  private final Provider<BillingRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ProductDetailsToProductModelMapper> productDetailsMapperProvider;

  private final Provider<PurchaseToPurchaseModelMapper> purchaseMapperProvider;

  private final Provider<BillingResultToAppResultMapper> billingResultToAppResultMapperProvider;

  public BillingRepositoryImpl_Factory(
      Provider<BillingLocalDataSource> localDataSourceProvider,
      Provider<BillingRemoteDataSource> remoteDataSourceProvider,
      Provider<ProductDetailsToProductModelMapper> productDetailsMapperProvider,
      Provider<PurchaseToPurchaseModelMapper> purchaseMapperProvider,
      Provider<BillingResultToAppResultMapper> billingResultToAppResultMapperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.productDetailsMapperProvider = productDetailsMapperProvider;
    this.purchaseMapperProvider = purchaseMapperProvider;
    this.billingResultToAppResultMapperProvider = billingResultToAppResultMapperProvider;
  }

  @Override
  public BillingRepositoryImpl get() {
    // Providers are called left to right: local, remote, product details mapper, purchase mapper,
    // then billing result mapper. If one throws, the later ones are not called and no repository
    // is built.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), productDetailsMapperProvider.get(), purchaseMapperProvider.get(), billingResultToAppResultMapperProvider.get());
  }

  public static BillingRepositoryImpl_Factory create(
      Provider<BillingLocalDataSource> localDataSourceProvider,
      Provider<BillingRemoteDataSource> remoteDataSourceProvider,
      Provider<ProductDetailsToProductModelMapper> productDetailsMapperProvider,
      Provider<PurchaseToPurchaseModelMapper> purchaseMapperProvider,
      Provider<BillingResultToAppResultMapper> billingResultToAppResultMapperProvider) {
    return new BillingRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, productDetailsMapperProvider, purchaseMapperProvider, billingResultToAppResultMapperProvider);
  }

  public static BillingRepositoryImpl newInstance(BillingLocalDataSource localDataSource,
      BillingRemoteDataSource remoteDataSource,
      ProductDetailsToProductModelMapper productDetailsMapper,
      PurchaseToPurchaseModelMapper purchaseMapper,
      BillingResultToAppResultMapper billingResultToAppResultMapper) {
    // Argument order mirrors the repository constructor. Any change to that constructor's
    // parameters must be repeated in newInstance, get, create and the factory constructor.
    return new BillingRepositoryImpl(localDataSource, remoteDataSource, productDetailsMapper, purchaseMapper, billingResultToAppResultMapper);
  }
}
