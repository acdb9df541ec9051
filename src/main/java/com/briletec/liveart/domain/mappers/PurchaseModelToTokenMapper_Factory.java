/*
 * Creates PurchaseModelToTokenMapper objects, which have no dependencies. create() hands out one
 * shared factory, while get() and newInstance() build a fresh mapper on every call.
 */
package com.briletec.liveart.domain.mappers;

import dagger.internal.Factory;

public final class PurchaseModelToTokenMapper_Factory implements Factory<PurchaseModelToTokenMapper> {
  @Override
  public PurchaseModelToTokenMapper get() {
    return newInstance();
  }

  public static PurchaseModelToTokenMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseModelToTokenMapper newInstance() {
    return new PurchaseModelToTokenMapper();
  }

  /**
   * The holder class defers building the shared factory until create() first reads INSTANCE,
   * relying on JVM class initialization to run it once.
   */
  private static final class InstanceHolder {
    private static final PurchaseModelToTokenMapper_Factory INSTANCE = new PurchaseModelToTokenMapper_Factory();
  }
}
