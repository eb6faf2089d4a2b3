/*
 * Robolectric tests that start the game activity and drive the core plugins directly: local
 * notifications and their channels, haptics, the permission request through PermissionsFragment,
 * the carrier name, free storage, the key chain and battery readings. Each test reads the effect
 * back through Robolectric shadows of the system services, advancing the fake clock or idling the
 * main looper wherever the plugin's work is posted or scheduled.
 */
package com.synotra.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import com.synotra.core.carriertelemetrylibrary.CarrierTelemetryPlugin;
import com.synotra.core.hapticslibrary.HapticsPlugin;
import com.synotra.core.localnotifications.LocalNotificationsPlugin;
import com.synotra.core.permissionslibrary.PermissionsPlugin;
import com.synotra.storagespace.StorageSpaceUtil;
import com.synotra.xenon.mainactivity.MainActivity;
import com.synotra.xenon.renderinginstrumentation.RenderingInstrumentation;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // Alarms fire on their own once the fake clock passes their time, which the notification
        // test depends on; this is set before the activity is built, for every test.
        ShadowAlarmManager.setAutoSchedule(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aScheduledNotificationPostsWhenItsAlarmFiresUnlessCancelled() {
        LocalNotificationsPlugin plugin = new LocalNotificationsPlugin();
        plugin.createNotificationChannel("{\"channelId\":\"events\",\"groupId\":\"\",\"importance\":4,"
                + "\"description\":\"Game events\",\"name\":\"Events\",\"lockScreenVisibility\":1,"
                + "\"shouldShowLights\":false,\"shouldVibrate\":false}");
        // The last three arguments are the accent colour's red, green and blue: 255, 128, 0
        // becomes 0xFF8000, checked below. The 7 sits where the 8 of the next call does, which
        // cancelPendingNotification takes.
        plugin.scheduleLocalNotification(60L, "Come back", "Energy is full", "Energy", "local_notification_sound",
                "energy", 7, "events", "notif_icon", "{\"id\":1}", 255, 128, 0);
        plugin.scheduleLocalNotification(30L, "Gone", "x", "x", "local_notification_sound",
                "gone", 8, "events", "notif_icon", "{}", 0, 0, 0);
        plugin.scheduleLocalNotification(60L, "Chest", "A chest is ready", "Chest", "local_notification_sound",
                "chest", 9, "events", "notif_icon", "{\"id\":2}", 0, 0, 255);
        // Cancels the 30-second notification by the number 8 it was scheduled with.
        plugin.cancelPendingNotification(8);

        SystemClock.sleep(59_000);
        shadowOf(activity.getMainLooper()).idle();
        // At 59 seconds the 30-second notification would already be posted had it not been
        // cancelled, and the 60-second ones are not yet due, so none is active.
        assertEquals(0, notifications().getActiveNotifications().length);
        // Two more seconds, 61 in all, pass both 60-second alarms.
        SystemClock.sleep(2_000);
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(2, notifications().getActiveNotifications().length);
        // Both posted notifications share LocalNotificationsPlugin.NOTIFICATION_ID, so the tag
        // given at scheduling tells them apart.
        Notification posted = shadowOf(notifications()).getNotification("energy", LocalNotificationsPlugin.NOTIFICATION_ID);
        // A tap on each opens the game with its own userInfo.
        assertEquals("{\"id\":1}", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("userInfo"));
        Notification chest = shadowOf(notifications()).getNotification("chest", LocalNotificationsPlugin.NOTIFICATION_ID);
        assertEquals("{\"id\":2}", shadowOf(chest.contentIntent).getSavedIntent().getStringExtra("userInfo"));
        assertEquals("Come back", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("events", posted.getChannelId());
        // The alpha byte is masked off before comparing with the colour made from red 255, green
        // 128 and blue 0.
        assertEquals(0xFF8000, posted.color & 0xFFFFFF);
        assertTrue(posted.getSmallIcon().getResId() != 0);
        assertEquals(4, notifications().getNotificationChannel("events").getImportance());

        plugin.cancelNotification("energy");
        assertEquals(1, notifications().getActiveNotifications().length);
    }

    @Test
    public void channelsAndGroupsAreMadeAndDeletedAndABadPayloadKeepsTheDefaults() {
        LocalNotificationsPlugin plugin = new LocalNotificationsPlugin(activity);
        plugin.createNotificationChannelGroup("social", "Social");
        plugin.createNotificationChannel("{\"channelId\":\"friends\",\"groupId\":\"social\",\"importance\":2}");
        assertEquals("social", notifications().getNotificationChannel("friends").getGroup());
        assertEquals(1, notifications().getNotificationChannelGroups().size());
        plugin.createNotificationChannel("not json");
        // A payload that isn't JSON still leaves a channel "miscellaneous" with importance 3, the
        // platform's IMPORTANCE_DEFAULT.
        assertEquals(3, notifications().getNotificationChannel("miscellaneous").getImportance());
        plugin.deleteNotificationChannel("friends");
        assertNull(notifications().getNotificationChannel("friends"));
    }

    @Test
    public void vibratesOnceOrAsAWaveformAndCancels() {
        HapticsPlugin haptics = new HapticsPlugin(activity);
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        haptics.vibrate(new long[] {200}, new int[] {128}, -1);
        // A single timing of 200 ms is played as one vibration of that length.
        assertEquals(200, vibrator.getMilliseconds());
        haptics.vibrate(new long[] {0, 100, 50}, new int[] {0, 255, 0}, 0);
        assertArrayEquals(new long[] {0, 100, 50}, vibrator.getPattern());
        // Repeat index 0 loops the waveform from its first entry.
        assertEquals(0, vibrator.getRepeat());
        // Timings and amplitudes that don't pair up are not played.
        haptics.vibrate(new long[] {0, 400}, new int[] {255}, -1);
        // The shadow still holds the earlier three-entry pattern, which is how the test sees that
        // nothing played.
        assertArrayEquals(new long[] {0, 100, 50}, vibrator.getPattern());
        haptics.cancelVibrator();
        assertTrue(vibrator.isCancelled());

        vibrator.setHasVibrator(false);
        haptics.vibrate(new long[] {300}, new int[] {10}, -1);
        // With no vibrator reported, the 300 ms request is ignored and the last length stays 200.
        assertEquals(200, vibrator.getMilliseconds());
        haptics.performHapticFeedback(1);
    }

    @Test
    public void aPermissionRequestIsAnsweredBothWays() {
        PermissionsPlugin plugin = new PermissionsPlugin();
        List<String> answers = new ArrayList<>();
        // The first nested class of PermissionsPlugin is taken as the callback interface, and the
        // proxy records each call as the method name plus its first argument.
        Class<?> callbackType = PermissionsPlugin.class.getDeclaredClasses()[0];
        Object callback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[] {callbackType},
                (proxy, method, args) -> answers.add(method.getName() + " " + args[0]));
        String[] names = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
        assertFalse(plugin.permissionsGranted(names));

        org.robolectric.util.ReflectionHelpers.callInstanceMethod(plugin, "requestPermission",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String[].class, names),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(callbackType, callback));
        // Idling lets the fragment be added and started; its onStart asks for the permissions,
        // which Robolectric shows as a started activity carrying the names.
        shadowOf(activity.getMainLooper()).idle();
        android.app.Fragment fragment = activity.getFragmentManager().getFragments().get(0);
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(List.of(names), List.of(prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // 15887 is PermissionsFragment's request code, and any other code makes the fragment
        // ignore the result. The results grant the first name and deny the second, in the order of
        // the names.
        fragment.onRequestPermissionsResult(15887, names, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(List.of("OnPermissionGranted " + names[0], "OnPermissionDenied " + names[1]), answers);
        // After reporting, the fragment removes itself, and the idle above ran that removal.
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
        assertTrue(plugin.permissionGranted(names[0]));
    }

    @Test
    public void carrierStorageKeyChainAndBattery() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Acme Mobile");
        // The name set on the telephony shadow comes back unchanged.
        assertEquals("Acme Mobile", new CarrierTelemetryPlugin().GetCarrierName());

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 250);
        // ShadowStatFs uses 4096-byte blocks, and the expected value takes the third count, the
        // available blocks: 250 × 4096 = 1,024,000.
        assertEquals(250L * 4096, StorageSpaceUtil.GetFreeSpace(false));

        StorageSpaceUtil.SetKeyChainValue(activity, "token", "abc");
        assertEquals("abc", StorageSpaceUtil.GetKeyChainValue(activity, "token"));
        activity.getPreferences(0).edit().putInt("count", 3).apply();
        // An int written straight to the activity's preferences under "count" reads back as an
        // empty string, as the deleted token does below.
        assertEquals("", StorageSpaceUtil.GetKeyChainValue(activity, "count"));
        StorageSpaceUtil.DeleteKeyChainValue(activity, "token");
        assertEquals("", StorageSpaceUtil.GetKeyChainValue(activity, "token"));

        RenderingInstrumentation.initialize();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        shadowOf(activity.getMainLooper()).idle();
        // Level 40 of scale 50 gives 0.8, and a temperature of 315 tenths of a degree gives 31.5
        // °C.
        assertEquals(0.8f, RenderingInstrumentation.getDeviceBatteryLevel(), 0.0001f);
        assertEquals(31.5f, RenderingInstrumentation.getDeviceBatteryTemperatureCelsius(), 0.0001f);
    }
}
