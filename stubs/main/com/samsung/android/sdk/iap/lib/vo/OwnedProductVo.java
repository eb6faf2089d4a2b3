// Stand-in for the Samsung IAP SDK's owned product (a billing service, not rebuilt here).
package com.samsung.android.sdk.iap.lib.vo;

public class OwnedProductVo extends BaseVo {
    public OwnedProductVo(String jsonString) { super(jsonString); }

    public String getItemId() { return json.optString("itemId"); }

    public String getPurchaseId() { return json.optString("purchaseId"); }

    public String getItemType() { return json.optString("itemType"); }

    public boolean getIsConsumable() { return json.optBoolean("isConsumable"); }
}
