// Stand-in for Play Billing's SkuDetailsParams (a billing service, not rebuilt here).
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    private String skuType;
    private List<String> skusList;

    public String getSkuType() { return skuType; }

    public List<String> getSkusList() { return skusList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setType(String value) { params.skuType = value; return this; }

        public Builder setSkusList(List<String> value) { params.skusList = value; return this; }

        public SkuDetailsParams build() { return params; }
    }
}
