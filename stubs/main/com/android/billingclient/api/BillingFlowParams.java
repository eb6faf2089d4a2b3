// Stand-in for Play Billing's BillingFlowParams (a billing service, not rebuilt here).
package com.android.billingclient.api;

public final class BillingFlowParams {
    private SkuDetails skuDetails;
    private String obfuscatedAccountId;

    public SkuDetails getSkuDetails() { return skuDetails; }

    public String getObfuscatedAccountId() { return obfuscatedAccountId; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails value) { params.skuDetails = value; return this; }

        public Builder setObfuscatedAccountId(String value) { params.obfuscatedAccountId = value; return this; }

        public BillingFlowParams build() { return params; }
    }
}
