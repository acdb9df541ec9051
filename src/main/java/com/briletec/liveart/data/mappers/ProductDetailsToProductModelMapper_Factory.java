/*
 * Shared Dagger factory with no dependencies for ProductDetailsToProductModelMapper; get and
 * newInstance each return a newly constructed mapper.
 */
package com.briletec.liveart.data.mappers;

import dagger.internal.Factory;

public final class ProductDetailsToProductModelMapper_Factory implements Factory<ProductDetailsToProductModelMapper> {
  @Override
  public ProductDetailsToProductModelMapper get() {
    return newInstance();
  }

  public static ProductDetailsToProductModelMapper_Factory create() {
    // Touching InstanceHolder here triggers its one-time initialization, after which every caller
    // gets the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static ProductDetailsToProductModelMapper newInstance() {
    return new ProductDetailsToProductModelMapper();
  }

  private static final class InstanceHolder {
    private static final ProductDetailsToProductModelMapper_Factory INSTANCE = new ProductDetailsToProductModelMapper_Factory();
  }
}
