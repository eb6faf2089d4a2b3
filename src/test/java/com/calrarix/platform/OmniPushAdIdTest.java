/*
 * Robolectric tests that start the game activity and check push telemetry, hand-written telemetry
 * messages, the push token, incoming Firebase messages and the ad id. The telemetry test reads the
 * batch file back from the telemetry directory and parses it with the generated proto classes. The
 * ad id test pumps the main looper until the asynchronous answer arrives.
 */
package com.calrarix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.calrarix.platform.analytics.telemetry.ClientTelemetryPlatform.ClientTelemetryBatchProto;
import com.calrarix.platform.analytics.telemetry.CommonTelemetry.ApprovedCommonTelemetryProto;
import com.calrarix.platform.analytics.telemetry.CommonTelemetryOmni;
import com.calrarix.platform.analytics.telemetry.CommonTelemetryShop;
import com.calrarix.platform.analytics.telemetry.CommonTelemetryTitanPoiSubmission;
import com.calrarix.platform.omni.OmniActivityWrapper;
import com.calrarix.platform.omni.TelemetryManager;
import com.calrarix.platform.push.PushManager;
import com.calrarix.platform.ua.UaAdIdWrapper;
import com.synotra.xenon.mainactivity.FirebaseMessageReceiver;
import com.synotra.xenon.mainactivity.MainActivity;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OmniPushAdIdTest {
    @Test
    public void aMarketingPushIntentIsWrittenAsATelemetryBatch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two intents differ only in the type extra: "marketing" counts as a push open and
        // "news" does not.
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("google.message_id", "m-123").putExtra("type", "marketing");
        Intent other = new Intent(Intent.ACTION_MAIN).putExtra("google.message_id", "m-124").putExtra("type", "news");

        new OmniActivityWrapper().onCreate(activity);
        // The non-marketing intent is refused first, so the single file checked below can only
        // come from the marketing one.
        assertFalse(OmniActivityWrapper.writeOmniPushTelemetry(other, activity));
        assertTrue(OmniActivityWrapper.writeOmniPushTelemetry(push, activity));

        File[] files = new File(TelemetryManager.getTelemetryDirectoryOnDisk()).listFiles();
        // Exactly one file means one batch for the accepted push and none for the refused intent.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".dat"));
        ClientTelemetryBatchProto batch;
        try (FileInputStream in = new FileInputStream(files[0])) {
            batch = ClientTelemetryBatchProto.parseFrom(in);
        }
        assertEquals(ClientTelemetryBatchProto.TelemetryScopeId.COMMON, batch.getTelemetryScopeId());
        // The test checks only the record id's length, 26 characters, not its content.
        assertEquals(26, batch.getEvents(0).getRecordId().length());
        assertEquals("com.synotra.xenon", batch.getEvents(0).getCommonFilters().getApplicationIdentifier());
        // The event's payload is a second serialized message nested inside the batch event, so it
        // is parsed on its own.
        ApprovedCommonTelemetryProto event = ApprovedCommonTelemetryProto.parseFrom(batch.getEvents(0).getEncodedMessage());
        assertEquals("m-123", event.getOmniPushOpened().getPushId());
    }

    @Test
    public void theHandWrittenTelemetryMessagesRoundTrip() throws Exception {
        CommonTelemetryOmni.CommonTelemetryOmniPushReceived received = CommonTelemetryOmni.CommonTelemetryOmniPushReceived.newBuilder()
                .setPushId("p").setReceivedTimestampMs(5).build();
        // Each message is compared after a trip through toByteArray and parseFrom; equality fails
        // if a field is dropped or misread.
        assertEquals(received, CommonTelemetryOmni.CommonTelemetryOmniPushReceived.parseFrom(received.toByteArray()));
        CommonTelemetryShop.CommonTelemetryShopClick click = CommonTelemetryShop.CommonTelemetryShopClick.newBuilder()
                .setItemId("bundle").setFiatPrice(499).addInGamePurchaseDetails(CommonTelemetryShop.InGamePurchaseDetails.newBuilder().setIngamePrice(3).build())
                .build();
        assertEquals(click, CommonTelemetryShop.CommonTelemetryShopClick.parseFrom(click.toByteArray()));
        CommonTelemetryTitanPoiSubmission.PoiSubmissionPhotoUploadErrorTelemetry error =
                CommonTelemetryTitanPoiSubmission.PoiSubmissionPhotoUploadErrorTelemetry.newBuilder().setErrorMessage("too big").build();
        assertEquals(error, CommonTelemetryTitanPoiSubmission.PoiSubmissionPhotoUploadErrorTelemetry.parseFrom(error.toByteArray()));
    }

    @Test
    public void thePushTokenIsKeptUntilDeleted() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushManager push = PushManager.getInstance(activity, "app", "key", "sender", "project");
        String token = push.getToken();
        // Two calls before deleteToken give the same token, so it is kept rather than made on each
        // call.
        assertEquals(token, push.getToken());
        push.deleteToken();
        // After deleteToken, a new and different token is issued.
        assertNotEquals(token, push.getToken());
    }

    @Test
    public void onlyBrazeMessagesAreHandledOthersAreLoggedAndDropped() {
        ShadowLog.clear();
        // Without the extra the receiver looks for, it logs a line starting with "DROPPING
        // Firebase Message" under the tag CustomMainActivity.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "hello");
        Robolectric.buildService(FirebaseMessageReceiver.class, message).create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("CustomMainActivity").get(0).msg.startsWith("DROPPING Firebase Message"));
        ShadowLog.clear();
        // putExtra changes the same intent, so this second start gets the title plus the extra the
        // receiver looks for, and nothing is logged.
        Robolectric.buildService(FirebaseMessageReceiver.class, message.putExtra("braze", "1")).create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("CustomMainActivity").isEmpty());
    }

    @Test
    public void theAdIdReachesTheHandlerOnTheMainThreadAndIsThenCached() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UaAdIdWrapper wrapper = new UaAdIdWrapper();
        List<String> ids = new ArrayList<>();
        // The id reaches the handler through the main looper, so the loop below sleeps 10 ms and
        // idles that looper until an id arrives or 5 seconds pass.
        wrapper.retreiveAdId(activity, ids::add);
        long end = System.currentTimeMillis() + 5000;
        while (ids.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        }
        assertEquals(1, ids.size());
        wrapper.retreiveAdId(activity, ids::add);
        // The second call is checked without idling the looper, so the cached id must be handed
        // over before retreiveAdId returns.
        assertEquals(List.of(ids.get(0), ids.get(0)), ids);
    }
}
