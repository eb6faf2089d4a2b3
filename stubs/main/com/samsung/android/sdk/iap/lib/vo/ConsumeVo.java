// Stand-in for the Samsung IAP SDK's consume result (a billing service, not rebuilt here): status
// 0 is consumed.
package com.samsung.android.sdk.iap.lib.vo;

public class ConsumeVo extends BaseVo {
    public ConsumeVo(String jsonString) { super(jsonString); }

    public String getPurchaseId() { return json.optString("purchaseId"); }

    public int getStatusCode() { return json.optInt("statusCode"); }

    public String getStatusString() { return json.optString("statusString"); }
}
