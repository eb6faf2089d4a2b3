// Stand-in for the Samsung IAP SDK's product (a billing service, not rebuilt here): itemId,
// itemName, itemDesc, itemPrice, itemPriceString, currencyCode, itemType ("item" or
// "subscription").
package com.samsung.android.sdk.iap.lib.vo;

public class ProductVo extends BaseVo {
    public ProductVo(String jsonString) { super(jsonString); }

    public String getItemId() { return json.optString("itemId"); }

    public String getItemName() { return json.optString("itemName"); }

    public String getItemDesc() { return json.optString("itemDesc"); }

    public Double getItemPrice() { return json.optDouble("itemPrice"); }

    public String getItemPriceString() { return json.optString("itemPriceString"); }

    public String getCurrencyCode() { return json.optString("currencyCode"); }

    public String getItemType() { return json.optString("itemType"); }

    public boolean getIsConsumable() { return json.optBoolean("isConsumable", true); }
}
