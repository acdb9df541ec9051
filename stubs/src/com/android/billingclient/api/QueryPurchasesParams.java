// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// A replacement written for this project: only the members the app calls. The store it talks to
// (BillingTestHooks) is unpaid: it is empty, offering no product and owning nothing.
package com.android.billingclient.api;

import org.jetbrains.annotations.NotNull;

public final class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    @NotNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        @NotNull
        public Builder setProductType(@NotNull String productType) {
            this.productType = productType;
            return this;
        }

        @NotNull
        public QueryPurchasesParams build() {
            // No product type set leaves it null here; Play Billing's build throws instead.
            return new QueryPurchasesParams(productType);
        }
    }
}
