/*
 * Offers Dagger one shared factory with no inputs that constructs a new
 * BillingResultToBillingCodeMapper on each get or newInstance call.
 */
package com.briletec.liveart.data.mappers;

import dagger.internal.Factory;

public final class BillingResultToBillingCodeMapper_Factory implements Factory<BillingResultToBillingCodeMapper> {
  @Override
  public BillingResultToBillingCodeMapper get() {
    return newInstance();
  }

  public static BillingResultToBillingCodeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BillingResultToBillingCodeMapper newInstance() {
    return new BillingResultToBillingCodeMapper();
  }

  private static final class InstanceHolder {
    /**
     * Created once, by the first create call that loads InstanceHolder, and reused by all later
     * calls.
     */
    private static final BillingResultToBillingCodeMapper_Factory INSTANCE = new BillingResultToBillingCodeMapper_Factory();
  }
}
