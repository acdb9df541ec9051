/*
 * Builds BillingResultToAppResultMapper objects for Dagger, each wired to the
 * BillingResultToBillingCodeMapper that a stored Provider yields at build time. create makes a new
 * factory on each call instead of sharing one, because each factory carries its own provider.
 */
package com.briletec.liveart.data.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingResultToAppResultMapper_Factory implements Factory<BillingResultToAppResultMapper> {
  private final Provider<BillingResultToBillingCodeMapper> billingResultToBillingCodeMapperProvider;

  public BillingResultToAppResultMapper_Factory(
      Provider<BillingResultToBillingCodeMapper> billingResultToBillingCodeMapperProvider) {
    this.billingResultToBillingCodeMapperProvider = billingResultToBillingCodeMapperProvider;
  }

  @Override
  public BillingResultToAppResultMapper get() {
    // The provider is asked on each get, not in the constructor, so the mapper receives whatever
    // that provider yields at the moment of this call.
    return newInstance(billingResultToBillingCodeMapperProvider.get());
  }

  public static BillingResultToAppResultMapper_Factory create(
      Provider<BillingResultToBillingCodeMapper> billingResultToBillingCodeMapperProvider) {
    return new BillingResultToAppResultMapper_Factory(billingResultToBillingCodeMapperProvider);
  }

  public static BillingResultToAppResultMapper newInstance(
      BillingResultToBillingCodeMapper billingResultToBillingCodeMapper) {
    return new BillingResultToAppResultMapper(billingResultToBillingCodeMapper);
  }
}
