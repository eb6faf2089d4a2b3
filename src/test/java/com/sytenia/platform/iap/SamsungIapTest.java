/*
 * Tests the Samsung purchase bridge against SamsungStore, using the same message pattern as the
 * Google Play test: the engine receiver prints every message and answers RedeemPurchase with
 * redeemAnswer. start gives the bridge an activity and then sends a Start request with an
 * operation mode. In Production and Test modes requests behave normally, while TestFailure fails
 * the requests sent to it here. Consumables are consumed after a successful redeem and
 * non-consumables stay owned. Items already owned are redeemed at start and again on OnResume.
 */
package com.sytenia.platform.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.synotra.xenon.mainactivity.MainActivity;
import com.sytenia.platform.iap.samsung.ManagedApi;
import com.sytenia.platform.nativeutil.NativeMessageReceiver;
import config.SamsungStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Printed;

@RunWith(RobolectricTestRunner.class)
public class SamsungIapTest {
    @Rule
    public Printed printed = new Printed();

    private final ManagedApi api = new ManagedApi();
    /**
     * Volatile because tests change it while the receiver may run on another thread.
     */
    private volatile String redeemAnswer = "{\"Succeeded\":true}";

    private final NativeMessageReceiver engine = (mode, name, id, message) -> {
        System.out.println("engine " + mode + " " + name + " " + id + " " + message);
        if (name.equals("RedeemPurchase")) api.receiveMessage("Response", name, id, redeemAnswer);
    };

    @Before
    public void store() {
        SamsungStore.reset();
        SamsungStore.product("gems_100", "item");
        SamsungStore.product("vip", "subscription");
    }

    @After
    public void dispose() {
        api.dispose();
    }

    private void start(String mode) {
        api.start(engine, Robolectric.buildActivity(MainActivity.class).setup().get());
        // For example: {"OperationMode":"Production"}.
        api.receiveMessage("OneWayRequest", "Start", 1, "{\"OperationMode\":\"" + mode + "\"}");
    }

    private void purchase(int id, String sku) {
        api.receiveMessage("TwoWayRequest", "PurchaseItem", id, "{\"SkuId\":\"" + sku + "\",\"DeveloperPayload\":\"p1\"}");
    }

    /**
     * Ownership changes asynchronously, so this polls every 10 ms for up to five seconds before
     * the final assertion.
     */
    private void awaitOwned(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (SamsungStore.ownedCount() != count && System.currentTimeMillis() < end) Thread.sleep(10);
        assertEquals(count, SamsungStore.ownedCount());
    }

    @Test
    public void skuInfoIsAnsweredAsItems() {
        start("Production");
        api.receiveMessage("TwoWayRequest", "GetSkuInfo", 2, "{\"SkuIds\":[\"gems_100\",\"vip\",\"gone\"]}");
        // The unknown "gone" is left out of Items. Unlike the Google Play bridge, the price is a
        // plain decimal "1.5" and there is no SubscriptionPeriod.
        printed.await("engine Response GetSkuInfo 2 {\"Items\":[{\"ItemId\":\"gems_100\",\"Title\":\"N gems_100\",\"Description\":\"\","
                + "\"Price\":\"1.5\",\"FormattedPrice\":\"$1.50\",\"CurrencyCode\":\"USD\",\"IsSubscription\":false},"
                + "{\"ItemId\":\"vip\",\"Title\":\"N vip\",\"Description\":\"\",\"Price\":\"1.5\",\"FormattedPrice\":\"$1.50\","
                + "\"CurrencyCode\":\"USD\",\"IsSubscription\":true}],\"Succeeded\":true}");
    }

    @Test
    public void theTestFailureModeFailsEveryRequest() {
        start("TestFailure");
        api.receiveMessage("TwoWayRequest", "GetSkuInfo", 2, "{\"SkuIds\":[\"gems_100\"]}");
        // In TestFailure mode, GetSkuInfo answers an empty list with Succeeded false.
        printed.await("engine Response GetSkuInfo 2 {\"Items\":[],\"Succeeded\":false}");
        purchase(3, "gems_100");
        printed.await("engine Response PurchaseItem 3 {\"PurchaseResult\":\"Failure\"}");
    }

    @Test
    public void anUnpaidPurchaseIsCancelledAndAnUnknownSkuIsNotAvailable() {
        start("Test");
        purchase(3, "gems_100");
        printed.await("engine Response PurchaseItem 3 {\"PurchaseResult\":\"UserCancelled\"}");
        purchase(4, "gone");
        // An unknown SKU is answered SkuNotAvailable here, where the Google Play bridge answers
        // Failure.
        printed.await("engine Response PurchaseItem 4 {\"PurchaseResult\":\"SkuNotAvailable\"}");
    }

    @Test
    public void aBoughtConsumableIsRedeemedAndConsumedAndANonConsumableIsKept() throws Exception {
        start("Production");
        // True marks the purchase as consumable, as its consumption below shows.
        SamsungStore.buyNext("gems_100", "P-1", true);
        purchase(5, "gems_100");
        printed.await("engine Response PurchaseItem 5 {\"PurchaseResult\":\"Success\"}");
        assertTrue(printed.text().contains("engine TwoWayRequest RedeemPurchase"));
        assertEquals(0, SamsungStore.ownedCount());

        SamsungStore.buyNext("vip", "P-2", false);
        purchase(6, "vip");
        printed.await("engine Response PurchaseItem 6 {\"PurchaseResult\":\"Success\"}");
        // The vip purchase, bought with false, is kept: one owned.
        assertEquals(1, SamsungStore.ownedCount());

        redeemAnswer = "{\"Succeeded\":false}";
        SamsungStore.buyNext("gems_100", "P-3", true);
        purchase(7, "gems_100");
        printed.await("engine Response PurchaseItem 7 {\"PurchaseResult\":\"Failure\"}");
        // The failed redeem answers Failure and keeps P-3, so vip and P-3 make two owned.
        assertEquals(2, SamsungStore.ownedCount());
    }

    @Test
    public void onResumeRedeemsOwnedItemsAndConsumesTheRedeemedConsumables() throws Exception {
        SamsungStore.own("gems_100", "P-4", true);
        SamsungStore.own("vip", "P-5", false);
        start("Production");
        api.receiveMessage("OneWayRequest", "OnResume", 8, "");
        // Output naming P-5 shows the kept item was also sent to redeem.
        printed.await("\"PurchaseId\":\"P-5\"");
        // P-4 is consumed and only P-5 remains.
        awaitOwned(1);
    }

    @Test
    public void anOwnedItemWhoseRedeemAnswerDoesNotDecodeIsRedeemedOnALaterResume() throws Exception {
        SamsungStore.own("gems_100", "P-6", true);
        redeemAnswer = "null";
        start("Production");
        printed.await("engine TwoWayRequest RedeemPurchase");
        redeemAnswer = "{\"Succeeded\":true}";
        long end = System.currentTimeMillis() + 5000;
        // OnResume is resent every 50 ms, idling the main looper each time, until the item is
        // consumed or five seconds pass.
        while (SamsungStore.ownedCount() != 0 && System.currentTimeMillis() < end) {
            api.receiveMessage("OneWayRequest", "OnResume", 8, "");
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, SamsungStore.ownedCount());
    }
}
