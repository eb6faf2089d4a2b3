/*
 * Drives Java components that report to the native side and checks their native calls in the
 * captured printed text. The components are library start and log forwarding, the location manager
 * and its providers, device events for battery, memory and connectivity, and a websocket
 * controller talking to a loopback echo server. Location provider callbacks run on the context
 * service thread, so tests either idle that looper or await the output. The device test also
 * checks that stopping removes its receiver and network callbacks.
 */
package com.sytenia.nia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import com.sytenia.nia.contextservice.ContextService;
import com.sytenia.nia.device.NianticDeviceEventProvider;
import com.sytenia.nia.location.NetworkLocationProvider;
import com.sytenia.nia.location.NianticLocationManager;
import com.sytenia.nia.log.NLog;
import com.sytenia.nia.network.WebsocketController;
import com.sytenia.nia.unity.UnityUtil;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import testsupport.EchoWebSocketServer;
import testsupport.Printed;

@RunWith(RobolectricTestRunner.class)
public class NativeDrivenTest {
    @Rule
    public Printed printed = new Printed();

    private Application app;

    @Before
    public void app() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Lets the context service thread run what is posted to it. */
    private void settleServiceThread() {
        // Robolectric keeps loopers paused, so posts to the context service looper run only when
        // it is idled.
        shadowOf(ContextService.getServiceLooper()).idle();
    }

    @Test
    public void theLibraryStartsAndLogsReachIt() {
        UnityUtil.init();
        NLog.wtf("Game", "out of memory");
        NLog.e("Game", "failed", new IllegalStateException("bad"));
        String text = printed.text();
        assertTrue(text.contains("native nativeInit()"));
        assertTrue(text.contains("native nativeDispatchLogMessage(1, Game, out of memory)"));
        // The first number is the log level: wtf gives 1 and e gives 2. With an exception, the
        // forwarded text is the exception's toString rather than the message "failed".
        assertTrue(text.contains("native nativeDispatchLogMessage(2, Game, java.lang.IllegalStateException: bad)"));
    }

    @Test
    public void aLocationReachesTheNativeSideThroughTheManager() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NianticLocationManager manager = new NianticLocationManager(app, 1L);
        manager.onStart();
        manager.onResume();
        // The third value is a status: this test sees 1 after resume, 0 with a location and 3
        // after pause; a disabled provider gives 5.
        assertTrue(printed.text().contains("native nativeLocationUpdate(gps, null, 1)"));
        // The same provider is not added twice.
        manager.addLocationProvider(new NetworkLocationProvider(app));
        // The network provider is already registered after onResume, so adding one only logs a
        // level-2 message.
        assertTrue(printed.text().contains("native nativeDispatchLogMessage(2, NianticLocationManager, Location provider: network is already registered)"));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        settleServiceThread();
        // The location is passed as "latitude,longitude" with status 0.
        printed.await("native nativeLocationUpdate(gps, 48.85,2.35, 0)");

        manager.onPause();
        assertTrue(printed.text().contains("native nativeLocationUpdate(gps, null, 3)"));
        manager.onStop();
    }

    @Test
    public void aDisabledProviderIsReportedAsDenied() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only GPS is disabled; the network provider stays enabled.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NianticLocationManager manager = new NianticLocationManager(app, 1L);
        manager.onStart();
        manager.onResume();
        // The provider's callbacks run on the context service thread.
        printed.await("native nativeLocationUpdate(gps, null, 5)");
        // The network provider still starts normally with status 1.
        assertTrue(printed.text().contains("native nativeLocationUpdate(network, null, 1)"));
    }

    @Test
    public void batteryMemoryAndConnectivityEventsReachTheNativeSideUntilStopped() {
        NianticDeviceEventProvider provider = new NianticDeviceEventProvider(app, 2L);
        provider.onStart();
        // The battery broadcast is delivered on the main looper, so that looper is idled before
        // checking.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        shadowOf(Looper.getMainLooper()).idle();
        app.onLowMemory();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Each registered network callback gets a Wi-Fi capability change and then a loss, which
        // arrive at native as 0 and then 2, in that order.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), wifi);
            callback.onLost(connectivity.getActiveNetwork());
        }
        String text = printed.text();
        assertTrue(text.contains("native nativeOnBatteryStatus(true)"));
        assertTrue(text.contains("native nativeOnLowMemory()"));
        assertTrue(text.contains("native nativeOnNetworkConnectivityChanged(0)\nnative nativeOnNetworkConnectivityChanged(2)"));

        provider.onStop();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_OKAY));
        shadowOf(Looper.getMainLooper()).idle();
        // After onStop the battery receiver is gone, so the okay broadcast produces no false
        // status.
        assertFalse(printed.text().contains("nativeOnBatteryStatus(false)"));
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void aWebsocketRoundTripOnLoopback() throws Exception {
        // Try-with-resources closes the echo server after the round trip.
        try (EchoWebSocketServer server = new EchoWebSocketServer()) {
            WebsocketController controller = new WebsocketController(app, 3L);
            controller.initInsecure(server.url());
            controller.tryConnect();
            printed.await("native nativeOnDidOpen()");
            controller.sendData(ByteBuffer.wrap("hello".getBytes(StandardCharsets.UTF_8)));
            // The echo returns the same five bytes, passed on with their length.
            printed.await("native nativeOnDidReceiveData(hello, 5)");
            controller.doDisconnect(1000);
            printed.await("native nativeOnDidClose(1000)");
        }
        WebsocketController refused = new WebsocketController(app, 4L);
        // A connection to port 1 on loopback fails, and the failure callback is reported with
        // true.
        refused.initInsecure("ws://127.0.0.1:1/");
        refused.tryConnect();
        printed.await("native nativeOnDidFail(true)");
    }
}
