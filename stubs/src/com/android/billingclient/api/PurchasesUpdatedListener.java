// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// A replacement written for this project: only the members the app calls. The store it talks to
// (BillingTestHooks) is unpaid: it is empty, offering no product and owning nothing.
package com.android.billingclient.api;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@NotNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}
