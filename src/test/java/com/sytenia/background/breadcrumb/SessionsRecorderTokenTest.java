/*
 * Tests three background pieces under Robolectric: a bound session service that holds a foreground
 * notification while a session runs, an event recorder that stores events and notifies observer
 * ids, and a key safe that keeps the background token in app preferences. Each test checks results
 * in two ways: assertions on the objects, and the text captured by the Printed rule. Calls into
 * the native side show up in that text as lines starting "native".
 */
package com.sytenia.background.breadcrumb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.sytenia.background.debug.EventRecorder;
import com.sytenia.bgcore.keys.KeySafe;
import com.sytenia.bgcore.util.ContentProviderPreferences;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import keystore.AndroidKeyStoreProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import testsupport.Printed;

@RunWith(RobolectricTestRunner.class)
public class SessionsRecorderTokenTest {
    @Rule
    public Printed printed = new Printed();

    @Test
    public void aBoundSessionRunsInTheForegroundUntilStopped() {
        Intent intent = new Intent().putExtra("NotificationMessage", "Tracking your walk");
        // The service is built with the intent so its notification message extra is available.
        // Binding with the same intent yields the binder, whose getService returns the instance
        // under test.
        ServiceController<SessionManagerService> controller = Robolectric.buildService(SessionManagerService.class, intent).create();
        SessionManagerService service = ((SessionManagerService.SessionManagerBinder) controller.get().onBind(intent)).getService();
        List<String> answers = new ArrayList<>();

        // The callbacks are Kotlin functions, so each lambda returns Unit.INSTANCE; answers
        // records the order and result of every call.
        service.startSession(new SessionInfo("walk"), ok -> { answers.add("start " + ok); return kotlin.Unit.INSTANCE; });
        assertEquals("Tracking your walk", shadowOf(service).getLastForegroundNotification().extras.getString("android.text"));
        // A second start under the same name is answered false, as the expected list shows, and
        // the session stays active.
        service.startSession(new SessionInfo("walk"), ok -> { answers.add("again " + ok); return kotlin.Unit.INSTANCE; });
        assertTrue(service.querySession("walk").getSessionActive());

        service.stopSession("walk", ok -> { answers.add("stop " + ok); return kotlin.Unit.INSTANCE; });
        assertEquals(List.of("start true", "again false", "stop true"), answers);
        assertTrue(shadowOf(service).isForegroundStopped());
        // After stopping, the session is gone, so querySession returns null rather than an
        // inactive entry.
        assertNull(service.querySession("walk"));
        controller.destroy();
        // The native delete call appears only after the controller destroys the service.
        assertTrue(printed.text().contains("native deleteNativeSessionService()"));
    }

    @Test
    public void theRecorderKeepsEventsAndTellsItsObserversOfEachChange() {
        EventRecorder recorder = EventRecorder.getInstance(RuntimeEnvironment.getApplication());
        // The recorder comes from getInstance, so it is cleared first to count only this test's
        // events.
        recorder.clearEventRecords();
        recorder.addObserver(7L);
        recorder.addObserver(8L);
        recorder.recordEvent("walk", "visit", 2_000L, 51.5, -0.12, 2, "{\"n\":2}");
        recorder.recordEvent("walk", "geofence", 1_000L, 51.6, -0.13, 2, "{\"n\":1}");
        assertEquals(2, recorder.count());
        // Events recorded out of order come back sorted by timestamp: the 1000 event's JSON
        // precedes the 2000 one. getTimestamp gives the latest, 2000.
        assertArrayEquals(new String[] {"{\"n\":1}", "{\"n\":2}"}, recorder.getEventRecordsJson());
        assertEquals(2_000L, recorder.getTimestamp());
        // Splitting on the pattern and subtracting one counts its occurrences: two recordEvent
        // calls gave observer 8 two notifications.
        assertEquals(2, printed.text().split("native storeUpdated\\(8\\)").length - 1);

        recorder.clearEventRecords();
        assertEquals(0, recorder.count());
        assertEquals(0L, recorder.getTimestamp());
        // Observer 7 has three notifications: one for each of the two records and one for the
        // clear.
        assertEquals(3, printed.text().split("native storeUpdated\\(7\\)").length - 1);
    }

    @Test
    public void aTokenSetReadsBackThroughANewKeySafeAndAnUndecryptableOneReadsAsNone() throws Exception {
        Security.addProvider(new AndroidKeyStoreProvider()); // as Android does in every app process
        Application app = RuntimeEnvironment.getApplication();
        KeySafe keySafe = new KeySafe(app);
        assertNull(keySafe.getBackgroundToken());
        keySafe.setBackgroundToken(new byte[] {1, 2, 3});
        // A fresh KeySafe reads the same bytes, so the token lives in storage, not in the
        // instance.
        assertArrayEquals(new byte[] {1, 2, 3}, new KeySafe(app).getBackgroundToken());
        // This overwrites bg_token directly through the provider with a value the key safe cannot
        // decrypt, which must then read back as null.
        new ContentProviderPreferences(app, app.getPackageName() + ".bgcore").putValue("bg_token", "AAAA;AAAA");
        assertNull(keySafe.getBackgroundToken());
        keySafe.setBackgroundToken(null);
        // Setting null removes the key entirely. The provider-backed values live in the shared
        // preferences file named after the package plus ".bgcore".
        assertFalse(app.getSharedPreferences(app.getPackageName() + ".bgcore", 0).contains("bg_token"));
    }
}
