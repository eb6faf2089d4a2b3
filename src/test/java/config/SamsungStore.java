package config;

import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

/** A test's own hand on the Samsung store stand-in: its products and what the user owns or buys. */
public final class SamsungStore {
    private SamsungStore() {}

    public static synchronized void reset() {
        IapHelper.catalog.clear();
        IapHelper.owned.clear();
        IapHelper.nextPurchase = null;
    }

    public static void product(String id, String type) {
        IapHelper.addProduct(new ProductVo("{\"itemId\":\"" + id + "\",\"itemName\":\"N " + id + "\",\"itemPrice\":1.5,"
                + "\"itemPriceString\":\"$1.50\",\"currencyCode\":\"USD\",\"itemType\":\"" + type + "\"}"));
    }

    private static String owned(String id, String purchaseId, boolean consumable) {
        return "{\"itemId\":\"" + id + "\",\"purchaseId\":\"" + purchaseId + "\",\"itemType\":\"item\",\"isConsumable\":" + consumable + "}";
    }

    public static synchronized void own(String id, String purchaseId, boolean consumable) {
        IapHelper.owned.add(new OwnedProductVo(owned(id, purchaseId, consumable)));
    }

    public static synchronized void buyNext(String id, String purchaseId, boolean consumable) {
        IapHelper.nextPurchase = new PurchaseVo(owned(id, purchaseId, consumable));
    }

    public static synchronized int ownedCount() {
        return IapHelper.owned.size();
    }
}
