// Stand-in for the Samsung IAP SDK's purchase (a billing service, not rebuilt here).
package com.samsung.android.sdk.iap.lib.vo;

public class PurchaseVo extends OwnedProductVo {
    public PurchaseVo(String jsonString) { super(jsonString); }

    public String getPassThroughParam() { return json.optString("passThroughParam"); }
}
