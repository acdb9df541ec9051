// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// A replacement written for this project: only the members the app calls. The store it talks to
// (BillingTestHooks) is unpaid: it owns nothing unless a test puts a purchase there.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The store every BillingClient of the process answers from, and the only way to fill it.
 * It starts empty: no product is offered and nothing is owned. Only tests call the public methods.
 */
public final class BillingTestHooks {
    private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    /** Owned in-app purchases by purchase token. */
    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();

    private BillingTestHooks() {
    }

    /** Test hook: offers an in-app product, returned by queryProductDetailsAsync when asked for. */
    public static synchronized void addProduct(@NotNull String productId, @NotNull String title,
                                               @NotNull String description, @NotNull String formattedPrice,
                                               @NotNull String priceCurrencyCode) {
        products.put(productId, new ProductDetails(productId, BillingClient.ProductType.INAPP, title, description,
                new ProductDetails.OneTimePurchaseOfferDetails(formattedPrice, priceCurrencyCode)));
    }

    /**
     * Test hook: sets a purchase of one in-app product (state from Purchase.PurchaseState),
     * returned by queryPurchasesAsync and acknowledged by acknowledgePurchase with its token.
     */
    public static synchronized void setPurchase(@NotNull String productId, @NotNull String purchaseToken,
                                                int purchaseState, boolean acknowledged) {
        purchases.put(purchaseToken, new Purchase(Collections.singletonList(productId), purchaseToken,
                purchaseState, acknowledged));
    }

    /** Test hook: back to the unpaid store with no products. */
    public static synchronized void reset() {
        products.clear();
        purchases.clear();
    }

    static synchronized List<ProductDetails> findProducts(List<QueryProductDetailsParams.Product> asked) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : asked) {
            ProductDetails details = products.get(product.productId);
            if (details != null && details.productType.equals(product.productType)) found.add(details);
        }
        return found;
    }

    static synchronized List<Purchase> findPurchases(String productType) {
        if (!BillingClient.ProductType.INAPP.equals(productType)) return new ArrayList<>();
        return new ArrayList<>(purchases.values());
    }

    static synchronized boolean isOwned(String productId) {
        for (Purchase purchase : purchases.values()) {
            if (purchase.getProducts().contains(productId)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) return true;
        }
        return false;
    }

    /** Marks the purchase with this token acknowledged; false when the store has no such purchase. */
    static synchronized boolean acknowledge(String purchaseToken) {
        Purchase purchase = purchases.get(purchaseToken);
        if (purchase == null) return false;
        purchases.put(purchaseToken, new Purchase(purchase.getProducts(), purchaseToken,
                purchase.getPurchaseState(), true));
        return true;
    }
}
