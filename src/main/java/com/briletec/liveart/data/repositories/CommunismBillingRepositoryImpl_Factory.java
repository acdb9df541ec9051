/*
 * One shared Dagger factory that creates a new CommunismBillingRepositoryImpl, which takes no
 * constructor arguments, on every get.
 */
package com.briletec.liveart.data.repositories;

import dagger.internal.Factory;

public final class CommunismBillingRepositoryImpl_Factory implements Factory<CommunismBillingRepositoryImpl> {
  @Override
  public CommunismBillingRepositoryImpl get() {
    return newInstance();
  }

  public static CommunismBillingRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommunismBillingRepositoryImpl newInstance() {
    return new CommunismBillingRepositoryImpl();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time create loads InstanceHolder; later create calls return this same
     * object.
     */
    private static final CommunismBillingRepositoryImpl_Factory INSTANCE = new CommunismBillingRepositoryImpl_Factory();
  }
}
