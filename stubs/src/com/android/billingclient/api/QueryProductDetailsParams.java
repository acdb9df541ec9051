// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// A replacement written for this project: only the members the app calls. The store it talks to
// (BillingTestHooks) is unpaid: it is empty, offering no product and owning nothing.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Gathers the product id and type pairs that a product details query asks for, each pair built by
 * its own builder.
 */
public final class QueryProductDetailsParams {
    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    @NotNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> productList;

        private Builder() {
        }

        @NotNull
        public Builder setProductList(@NotNull List<Product> productList) {
            this.productList = new ArrayList<>(productList);
            return this;
        }

        @NotNull
        public QueryProductDetailsParams build() {
            // This stub builds even with no list set, unlike Play Billing, which throws
            // IllegalArgumentException then.
            return new QueryProductDetailsParams(productList);
        }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        @NotNull
        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            private Builder() {
            }

            @NotNull
            public Builder setProductId(@NotNull String productId) {
                this.productId = productId;
                return this;
            }

            @NotNull
            public Builder setProductType(@NotNull String productType) {
                this.productType = productType;
                return this;
            }

            @NotNull
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
