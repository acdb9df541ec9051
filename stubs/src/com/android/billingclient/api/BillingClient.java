// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// A replacement written for this project: only the members the app calls. The store it talks to
// (BillingTestHooks) is unpaid: it is empty, offering no product and owning nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Connects at once and answers every call straight away from BillingTestHooks' store. A purchase
 * flow never buys: an owned product answers ITEM_ALREADY_OWNED, anything else starts and then ends
 * as cancelled by the user, reported to the PurchasesUpdatedListener on the main thread.
 */
public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    /**
     * The real class also has CONNECTING (1), which is missing here because this client connects
     * at once.
     */
    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;

        private ConnectionState() {
        }
    }

    private final PurchasesUpdatedListener listener;
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @NotNull
    public static Builder newBuilder(@NotNull Context context) {
        // The context is ignored here, while the real builder keeps it to reach the billing
        // service.
        return new Builder();
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(@NotNull BillingClientStateListener stateListener) {
        // This reports OK on the caller's thread before it returns, while the real client binds to
        // a service and reports setup later.
        connectionState = ConnectionState.CONNECTED;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public void queryProductDetailsAsync(@NotNull QueryProductDetailsParams params,
                                         @NotNull ProductDetailsResponseListener responseListener) {
        // Both queries answer on the caller's thread before they return, unlike the real client,
        // which calls back later.
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
                BillingTestHooks.findProducts(params.productList));
    }

    public void queryPurchasesAsync(@NotNull QueryPurchasesParams params,
                                    @NotNull PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""),
                BillingTestHooks.findPurchases(params.productType));
    }

    public void acknowledgePurchase(@NotNull AcknowledgePurchaseParams params,
                                    @NotNull AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(BillingTestHooks.acknowledge(params.purchaseToken)
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token"));
    }

    @NotNull
    public BillingResult launchBillingFlow(@NotNull Activity activity, @NotNull BillingFlowParams params) {
        for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
            if (BillingTestHooks.isOwned(product.productDetails.getProductId())) {
                return result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
            }
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        @NotNull
        public Builder setListener(@NotNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NotNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NotNull
        public BillingClient build() {
            // Nothing checks that a listener was set, while the real build() throws in that case.
            return new BillingClient(listener);
        }
    }
}
