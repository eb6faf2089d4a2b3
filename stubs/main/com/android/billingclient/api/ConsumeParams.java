// Stand-in for Play Billing's ConsumeParams (a billing service, not rebuilt here).
package com.android.billingclient.api;

public final class ConsumeParams {
    private String purchaseToken;

    public String getPurchaseToken() { return purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String value) { params.purchaseToken = value; return this; }

        public ConsumeParams build() { return params; }
    }
}
