// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// A replacement written for this project: only the members the app calls. The store it talks to
// (BillingTestHooks) is unpaid: it is empty, offering no product and owning nothing.
package com.android.billingclient.api;

import org.jetbrains.annotations.NotNull;

public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @NotNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        @NotNull
        public Builder setPurchaseToken(@NotNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NotNull
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
