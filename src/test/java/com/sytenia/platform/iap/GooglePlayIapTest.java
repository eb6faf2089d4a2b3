/*
 * Tests the Google Play purchase bridge ManagedApi against BillingStore; each test sets the
 * store's products, next purchase and owned purchases. Requests go in through receiveMessage as a
 * mode, name, id and JSON body. Answers reach the engine receiver, which prints them and replies
 * to each RedeemPurchase request with redeemAnswer. A bought item is redeemed with the engine
 * before the purchase is answered. On success a consumable is consumed and a subscription
 * acknowledged; a failed redeem leaves the purchase owned.
 */
package com.sytenia.platform.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.Purchase;
import com.synotra.xenon.mainactivity.MainActivity;
import com.sytenia.platform.iap.googleplay.ManagedApi;
import com.sytenia.platform.nativeutil.NativeMessageReceiver;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Printed;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayIapTest {
    @Rule
    public Printed printed = new Printed();

    private final ManagedApi api = new ManagedApi();
    /** The engine's answer to RedeemPurchase requests. */
    private volatile String redeemAnswer = "{\"Succeeded\":true,\"IsSubscription\":false}";

    private final NativeMessageReceiver engine = (mode, name, id, message) -> {
        System.out.println("engine " + mode + " " + name + " " + id + " " + message);
        // The reply carries the same name and id as the request it answers.
        if (name.equals("RedeemPurchase")) api.receiveMessage("Response", name, id, redeemAnswer);
    };

    @Before
    public void start() throws Exception {
        // BillingStore is reached statically, so it is reset and restocked before every test.
        BillingStore.reset();
        BillingStore.product("gems_100", "inapp");
        BillingStore.product("vip", "subs");
    }

    @After
    public void dispose() {
        api.dispose();
    }

    private void startStore() {
        // Each start is given a freshly built MainActivity.
        api.start(engine, Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private void purchase(int id, String sku, boolean subscription) {
        api.receiveMessage("TwoWayRequest", "PurchaseItem", id,
                "{\"SkuId\":\"" + sku + "\",\"IsSubscription\":" + subscription + ",\"DeveloperPayload\":\"p1\"}");
    }

    @Test
    public void skuInfoIsAnsweredForTheStoresProducts() {
        startStore();
        api.receiveMessage("TwoWayRequest", "GetSkuInfo", 1, "{\"SkuDataList\":[{\"SkuId\":\"gems_100\",\"IsSubscription\":false},"
                + "{\"SkuId\":\"vip\",\"IsSubscription\":true},{\"SkuId\":\"gone\",\"IsSubscription\":false}]}");
        // The unknown "gone" is left out of Items. A price of $1.99 appears as PriceE6 1990000,
        // which is 1.99 × 1,000,000.
        printed.await("engine Response GetSkuInfo 1 {\"Items\":[{\"ItemId\":\"gems_100\",\"Title\":\"T gems_100\",\"Description\":\"\","
                + "\"PriceE6\":\"1990000\",\"FormattedPrice\":\"$1.99\",\"CurrencyCode\":\"USD\",\"IsSubscription\":false,\"SubscriptionPeriod\":\"\"},"
                + "{\"ItemId\":\"vip\"");
        assertTrue(printed.text().contains("\"IsSubscription\":true,\"SubscriptionPeriod\":\"\"}],\"Succeeded\":true}"));
    }

    @Test
    public void anUnpaidPurchaseIsCancelledAndAnUnknownSkuFails() {
        startStore();
        purchase(2, "gems_100", false);
        // With no purchase queued by buyNext, the purchase is answered UserCancelled.
        printed.await("engine Response PurchaseItem 2 {\"PurchaseResult\":\"UserCancelled\"}");
        purchase(3, "gone", false);
        // An SKU the store does not list is answered Failure.
        printed.await("engine Response PurchaseItem 3 {\"PurchaseResult\":\"Failure\"}");
    }

    @Test
    public void aBoughtItemIsRedeemedConsumedAndAnsweredSuccess() throws Exception {
        startStore();
        BillingStore.buyNext(BillingStore.purchase("gems_100", "GPA.1", Purchase.PurchaseState.PURCHASED));
        purchase(4, "gems_100", false);
        printed.await("engine TwoWayRequest RedeemPurchase");
        // Success comes only after the redeem request has reached the engine.
        printed.await("engine Response PurchaseItem 4 {\"PurchaseResult\":\"Success\"}");
        assertTrue(printed.text().contains("\"SkuId\":\"gems_100\""));
        // A successful redeem consumes the item, leaving nothing owned.
        assertEquals(0, BillingStore.ownedCount());
    }

    @Test
    public void aRedeemAnswerThatDoesNotDecodeLeavesTheStoreAnswering() throws Exception {
        startStore();
        // "null" is a redeem reply that does not decode into an answer.
        redeemAnswer = "null";
        BillingStore.buyNext(BillingStore.purchase("gems_100", "GPA.5", Purchase.PurchaseState.PURCHASED));
        purchase(7, "gems_100", false);
        printed.await("engine TwoWayRequest RedeemPurchase");
        // The pause gives the bridge time to handle the bad reply; the request that follows shows
        // it still answers.
        Thread.sleep(200);
        api.receiveMessage("TwoWayRequest", "GetSkuInfo", 8, "{\"SkuDataList\":[{\"SkuId\":\"gems_100\",\"IsSubscription\":false}]}");
        printed.await("engine Response GetSkuInfo 8 ");
    }

    @Test
    public void onResumeRedeemsWhatIsOwnedAndAFailedRedeemKeepsIt() throws Exception {
        BillingStore.own(BillingStore.purchase("gems_100", "GPA.2", Purchase.PurchaseState.PURCHASED));
        redeemAnswer = "{\"Succeeded\":false,\"IsSubscription\":false}";
        startStore();
        // Redeem requests the bridge sends here carry ids 1 and then 2.
        printed.await("engine TwoWayRequest RedeemPurchase 1 ");
        // A failed redeem keeps the purchase owned.
        assertEquals(1, BillingStore.ownedCount());

        redeemAnswer = "{\"Succeeded\":true,\"IsSubscription\":false}";
        api.receiveMessage("OneWayRequest", "OnResume", 7, "");
        printed.await("engine TwoWayRequest RedeemPurchase 2 ");
        long end = System.currentTimeMillis() + 5000;
        while (BillingStore.ownedCount() != 0 && System.currentTimeMillis() < end) Thread.yield();
        assertEquals(0, BillingStore.ownedCount());
    }

    @Test
    public void aPendingPurchaseIsDeferredAndASubscriptionIsAcknowledgedNotConsumed() throws Exception {
        startStore();
        BillingStore.buyNext(BillingStore.purchase("gems_100", "GPA.3", Purchase.PurchaseState.PENDING));
        purchase(5, "gems_100", false);
        // A purchase in the PENDING state is answered PurchaseDeferred.
        printed.await("engine Response PurchaseItem 5 {\"PurchaseResult\":\"PurchaseDeferred\"}");

        Purchase subscription = BillingStore.purchase("vip", "GPA.4", Purchase.PurchaseState.PURCHASED);
        BillingStore.buyNext(subscription);
        redeemAnswer = "{\"Succeeded\":true,\"IsSubscription\":true}";
        purchase(6, "vip", true);
        printed.await("engine Response PurchaseItem 6 {\"PurchaseResult\":\"Success\"}");
        assertTrue(subscription.isAcknowledged());
        // Two purchases stay owned: the pending gems purchase and the subscription, which was
        // acknowledged, not consumed.
        assertEquals(2, BillingStore.ownedCount());
    }
}
