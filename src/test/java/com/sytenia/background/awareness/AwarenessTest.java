/*
 * Robolectric tests of the background awareness feature: the dispatcher's start and shutdown, the
 * permission and service-flag checks, geofence events and clearing, dwell visits and their
 * throttling, a reset after boot, activity updates, and the case with no network. The @Before step
 * sets service flags 2L, grants three location and activity permissions, sets a device location
 * and removes every registered geofence, so no geofence from an earlier test remains. Native calls
 * are checked as printed lines through the Printed rule, and runWork and awaitLog move work
 * forward until it shows.
 */
package com.sytenia.background.awareness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.sytenia.background.Defaults;
import com.sytenia.background.GameData;
import com.sytenia.bgcore.util.LongFlags;
import java.util.List;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import testsupport.Printed;

@RunWith(RobolectricTestRunner.class)
public class AwarenessTest {
    private static final String DWELL_FENCE = AwarenessConstants.VISIT_DWELL_FENCE_KEY;

    @Rule
    public Printed printed = new Printed();

    private Application app;

    @Before
    public void awarenessConfiguredAndPermitted() {
        app = RuntimeEnvironment.getApplication();
        // With flags 1L instead, a later test shows the service reported as unavailable.
        new Defaults(app).setConfiguredServiceFlags(new LongFlags<>(2L));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        FusedLocationProviderClient.setDeviceLocation(51.5, -0.12);
        new GeofencingClient().removeGeofences(List.copyOf(GeofencingClient.registeredIds()));
    }

    private void runWork(long millis) {
        // Under Robolectric SystemClock.sleep moves the emulated clock forward rather than
        // waiting, and idle then runs main-looper work that has come due, such as alarms.
        SystemClock.sleep(millis);
        shadowOf(app.getMainLooper()).idle();
    }

    /**
     * Polls the AwarenessProcessor log for a message starting with the prefix, for up to 5 seconds
     * of real time, moving the clock 10 ms each try, so messages written by work that finishes
     * later are still seen.
     */
    private void awaitLog(String start) {
        long end = System.currentTimeMillis() + 5000;
        while (ShadowLog.getLogsForTag("AwarenessProcessor").stream().noneMatch(l -> l.msg.startsWith(start))) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not logged: " + start);
            runWork(10);
        }
    }

    @Test
    public void theDispatchersStartSetsUpTheControllerAndMonitorsVisitsUntilAShutdown() throws Exception {
        new AwarenessDispatcher(app).startService();
        // The awaited text covers two lines, setup then stop; the start line is only checked to be
        // there somewhere.
        printed.await("native SetupAwarenessController()\nnative StopAwarenessController()");
        assertTrue(printed.text().contains("native StartAwarenessController()"));
        // deliverTransition returns true here, showing that a transition receiver is registered
        // after the start.
        assertTrue(ActivityRecognitionClient.deliverTransition(app, DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER));

        // A shutdown still stops what was started once the permissions are gone.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        new AwarenessDispatcher(app).shutdownService();
        printed.await("native ClearAllGeofences()");
        // False now: no receiver is left to take the transition.
        assertFalse(ActivityRecognitionClient.deliverTransition(app, DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER));
    }

    @Test
    public void withoutItsPermissionsOrItsServiceFlagNothingStarts() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // First the missing background permission, then a flag value of 1L, each leaves the
        // service unavailable.
        assertFalse(new AwarenessDispatcher(app).getServiceAvailable());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        new Defaults(app).setConfiguredServiceFlags(new LongFlags<>(1L));
        assertFalse(new AwarenessDispatcher(app).getServiceAvailable());

        // The start action then only logs that the service is not available, and no native call is
        // printed at all.
        AwarenessWorker.enqueueWork(app, AwarenessConstants.START_AWARENESS_ACTION);
        awaitLog("Awareness Service not available");
        assertFalse(printed.text().contains("native"));
    }

    @Test
    public void aGeofenceEventReachesGeofenceWakeupAndGeofencesCanBeCleared() throws Exception {
        LocationManager locations = new LocationManager(app);
        assertTrue(locations.addGeofence("gym-1", 51.5, -0.12, 100.0, 0L, true, true));
        assertTrue(locations.addGeofence("gym-2", 51.6, -0.13, 50.0, 60_000L, true, false));
        // Transition 1 in the expected line is GEOFENCE_TRANSITION_ENTER, followed by the
        // delivered coordinates.
        assertTrue(GeofencingClient.deliver(app, "gym-1", Geofence.GEOFENCE_TRANSITION_ENTER, 51.5, -0.12));
        printed.await("native GeofenceWakeup(gym-1, 1, 51.5, -0.12)");
        // An error event has no geofence list; the error is passed on.
        app.sendBroadcast(new Intent("com.sytenia.GeofenceTransition").setClass(app, AwarenessReceiver.class)
                .putExtra("gms.geofence.error", 1000));
        awaitLog("Geofence enter triggered because of error 1000");

        // The dwell fence is registered directly so that clearing it can be checked.
        new GeofencingClient().addGeofences(new com.google.android.gms.location.GeofencingRequest.Builder()
                .addGeofence(new Geofence.Builder().setRequestId(DWELL_FENCE).build()).build(), null);
        assertTrue(locations.clearGeofence("gym-2"));
        // The dwell fence stays registered when clearGeofences lists it with gym-1, though the
        // call returns true; the next check shows it is the only id left.
        assertTrue(locations.clearGeofences(new String[] {"gym-1", DWELL_FENCE}));
        assertEquals(new TreeSet<>(List.of(DWELL_FENCE)), GeofencingClient.registeredIds());
        assertTrue(locations.clearGeofences(new String[] {DWELL_FENCE}));
    }

    @Test
    public void aStillTransitionAddsTheDwellFenceWhoseDwellIsAThrottledVisit() throws Exception {
        new LocationManager(app).startMonitoringVisits();
        // The dwell fence is registered later by other work, so the test polls for up to 5 seconds
        // of real time.
        ActivityRecognitionClient.deliverTransition(app, DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        long end = System.currentTimeMillis() + 5000;
        while (!GeofencingClient.registeredIds().contains(DWELL_FENCE) && System.currentTimeMillis() < end) runWork(10);
        assertTrue(GeofencingClient.registeredIds().contains(DWELL_FENCE));

        GeofencingClient.deliver(app, DWELL_FENCE, Geofence.GEOFENCE_TRANSITION_DWELL, 51.5, -0.12);
        printed.await("native LocationVisit(1)");
        // A second dwell right after the first only logs that a visit fired recently, so
        // LocationVisit is printed once.
        GeofencingClient.deliver(app, DWELL_FENCE, Geofence.GEOFENCE_TRANSITION_DWELL, 51.5, -0.12);
        awaitLog("Visit ping fired recently");
        assertEquals(1, printed.text().split("LocationVisit").length - 1);
    }

    @Test
    public void afterABootTheServiceIsResetTwoMinutesLater() {
        new GameData(app).setAwarenessServiceInitialized(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // runWork(0) lets the boot broadcast's work run; at 119 seconds no reset has happened, and
        // 2 more seconds take the clock past two minutes.
        runWork(0);
        runWork(119_000);
        assertFalse(printed.text().contains("ResetAwarenessController"));
        runWork(2_000);
        printed.await("native ResetAwarenessController()");
        // The reset sets the controller up again.
        printed.await("native SetupAwarenessController()");
    }

    @Test
    public void activityUpdatesReachTheNativeMonitorUntilItStops() throws Exception {
        ActivityMonitor monitor = new ActivityMonitor(app);
        // Monitor id 77 comes back as the first value of the native call.
        monitor.start(77L);
        long end = System.currentTimeMillis() + 5000;
        // deliverActivities returns false until the monitor's receiver is registered, so the test
        // retries for up to 5 seconds of real time.
        while (!ActivityRecognitionClient.deliverActivities(app, new int[] {3, 7}, new int[] {80, 20}) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        printed.await("native updateActivities(77, [3, 7], [80, 20])");
        monitor.stop();
        assertFalse(ActivityRecognitionClient.deliverActivities(app, new int[] {3}, new int[] {90}));

        // A stop that comes before the start's registration leaves nothing registered.
        synchronized (monitor) {
            monitor.start(78L);
            monitor.stop();
        }
        // The 300 ms wait gives any late registration time to happen before the check.
        Thread.sleep(300);
        assertFalse(ActivityRecognitionClient.deliverActivities(app, new int[] {3}, new int[] {90}));
    }

    @Test
    public void withoutANetworkTheControllerIsNotStarted() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network is set as the active one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The refresh action configures the service, so ConfigureAwarenessService is printed, but
        // with no network the controller is never started.
        AwarenessWorker.enqueueWork(app, AwarenessConstants.DEBUG_REFRESH_GEOFENCES_ACTION);
        awaitLog("Network is not reachable");
        assertTrue(printed.text().contains("native ConfigureAwarenessService()"));
        assertFalse(printed.text().contains("StartAwarenessController"));
    }
}
