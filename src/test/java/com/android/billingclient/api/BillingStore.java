/*
 * Static helpers that a test uses to fill BillingClient's product catalog, its owned purchases and
 * its next purchase, and to build SkuDetails and Purchase objects from short JSON strings.
 */
package com.android.billingclient.api;

/** A test's own hand on the billing stand-in: the store's products and what the user owns or buys. */
public final class BillingStore {
    private BillingStore() {}

    /**
     * These are static fields of BillingClient, so they carry over from one test to the next until
     * reset clears them.
     */
    public static synchronized void reset() {
        BillingClient.catalog.clear();
        BillingClient.owned.clear();
        BillingClient.nextPurchase = null;
    }

    public static void product(String sku, String type) throws Exception {
        BillingClient.addProduct(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"title\":\"T " + sku
                + "\",\"price\":\"$1.99\",\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}"));
    }

    public static Purchase purchase(String sku, String order, int state) throws Exception {
        // The purchase token is derived from the order id, so order "A1" gets token "token-A1";
        // the signature is a fixed string.
        return new Purchase("{\"orderId\":\"" + order + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + order
                + "\",\"purchaseState\":" + state + "}", "signature");
    }

    public static synchronized void own(Purchase purchase) {
        BillingClient.owned.add(purchase);
    }

    public static synchronized void buyNext(Purchase purchase) {
        BillingClient.nextPurchase = purchase;
    }

    public static synchronized int ownedCount() {
        return BillingClient.owned.size();
    }
}
