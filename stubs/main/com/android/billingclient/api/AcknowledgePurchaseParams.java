// Stand-in for Play Billing's AcknowledgePurchaseParams (a billing service, not rebuilt here).
package com.android.billingclient.api;

/**
 * build here accepts an unset token, where Play Billing throws IllegalArgumentException.
 */
public final class AcknowledgePurchaseParams {
    private String purchaseToken;

    public String getPurchaseToken() { return purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String value) { params.purchaseToken = value; return this; }

        public AcknowledgePurchaseParams build() { return params; }
    }
}
