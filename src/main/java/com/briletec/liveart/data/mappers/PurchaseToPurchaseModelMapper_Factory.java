/*
 * Supplies a fresh PurchaseToPurchaseModelMapper on each get through a single factory object that
 * Dagger obtains from create.
 */
package com.briletec.liveart.data.mappers;

import dagger.internal.Factory;

public final class PurchaseToPurchaseModelMapper_Factory implements Factory<PurchaseToPurchaseModelMapper> {
  @Override
  public PurchaseToPurchaseModelMapper get() {
    return newInstance();
  }

  public static PurchaseToPurchaseModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseToPurchaseModelMapper newInstance() {
    return new PurchaseToPurchaseModelMapper();
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first loaded; the factory holds no state, so one
     * copy serves all callers.
     */
    private static final PurchaseToPurchaseModelMapper_Factory INSTANCE = new PurchaseToPurchaseModelMapper_Factory();
  }
}
