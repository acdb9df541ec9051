// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// A replacement written for this project: only the members the app calls. The store it talks to
// (BillingTestHooks) is unpaid: it is empty, offering no product and owning nothing.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The store every BillingClient of the process answers from. It is empty and nothing fills it: no
 * product is offered and nothing is owned, so the app stays unpaid.
 */
public final class BillingTestHooks {
    private BillingTestHooks() {
    }

    static List<ProductDetails> findProducts(List<QueryProductDetailsParams.Product> asked) {
        return new ArrayList<>();
    }

    static List<Purchase> findPurchases(String productType) {
        return new ArrayList<>();
    }

    static boolean isOwned(String productId) {
        return false;
    }

    /** Acknowledges nothing: the store holds no purchase. */
    static boolean acknowledge(String purchaseToken) {
        return false;
    }
}
