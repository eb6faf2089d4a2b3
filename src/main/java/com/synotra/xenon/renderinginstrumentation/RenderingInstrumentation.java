/*
 * Exposes the device's battery level and temperature through static getters backed by a broadcast
 * receiver. On first use, either getter calls initialize, which registers one receiver on
 * UnityPlayer.currentActivity for battery-changed and battery-low broadcasts. The receiver writes
 * the fields through the package-private setters. Until the first battery-changed broadcast is
 * handled, the getters return -1 and -0.1.
 */
package com.synotra.xenon.renderinginstrumentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.unity3d.player.UnityPlayer;

public class RenderingInstrumentation {
    private static boolean _initialized = false;
    private static BroadcastReceiver _batteryReceiver = null;
    private static float _deviceBatteryLevel = -1;
    /**
     * Raw value in tenths of a degree Celsius, so 312 reads back as 31.2 from the getter. It stays
     * at -1 before any broadcast.
     */
    private static int _deviceBatteryTemperature = -1;

    public static float getDeviceBatteryLevel() {
        if (!_initialized) {
            initialize();
        }
        return _deviceBatteryLevel;
    }

    public static float getDeviceBatteryTemperatureCelsius() {
        if (!_initialized) {
            initialize();
        }
        // reported in tenths of a degree
        return _deviceBatteryTemperature / 10f;
    }

    public static void initialize() {
        if (!_initialized) {
            // Set before registering, so later getter calls skip registration.
            _initialized = true;
            _batteryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The low-battery broadcast carries no level, scale or temperature.
                    if (!intent.hasExtra(BatteryManager.EXTRA_LEVEL)) {
                        return;
                    }
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // Level is a fraction of scale, e.g. 45 of 100 gives 0.45.
                    setDeviceBatteryLevel(level / (float) scale);
                    setDeviceBatteryTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));
                }
            };
            Context context = UnityPlayer.currentActivity;
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so this registration also delivers the
            // latest battery state to the receiver.
            context.registerReceiver(_batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            context.registerReceiver(_batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_LOW));
        }
    }

    static void setDeviceBatteryLevel(float deviceBatteryLevel) {
        _deviceBatteryLevel = deviceBatteryLevel;
    }

    static void setDeviceBatteryTemperature(int deviceBatteryTemperature) {
        _deviceBatteryTemperature = deviceBatteryTemperature;
    }
}
