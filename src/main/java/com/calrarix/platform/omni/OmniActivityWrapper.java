/*
 * Forwards an activity's lifecycle callbacks to an Appboy Unity wrapper. When the app is launched
 * or receives a new intent, it also records a telemetry event if that intent came from a Firebase
 * marketing push. onCreate must run first, because it creates the Appboy wrapper that every other
 * lifecycle method uses. The push check reads the message id and type from the intent extras and
 * initializes TelemetryManager from the activity if needed. It then wraps a push-opened record in
 * the common telemetry proto and hands it to TelemetryManager to write to disk.
 */
package com.calrarix.platform.omni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.appboy.unity.AppboyUnityActivityWrapper;
import com.google.protobuf.AbstractMessage;
import com.calrarix.platform.analytics.telemetry.CommonTelemetry;
import com.calrarix.platform.analytics.telemetry.CommonTelemetryOmni;
import com.unity3d.player.UnityPlayer;

public class OmniActivityWrapper {
    public static final String TAG = OmniActivityWrapper.class.getSimpleName();

    private AppboyUnityActivityWrapper mAppboyUnityActivityWrapper;

    public OmniActivityWrapper() {}

    public static final String FCM_MESSAGE_ID_KEY = "google.message_id";
    public static final String FCM_TYPE_KEY = "type";
    public static final String FCM_MARKETING_TYPE = "marketing";
    public static final String FCM_SENT_TIME_KEY = "google.sent_time";

    /**
     * Returns true once a push-opened record has been handed to TelemetryManager. It returns false
     * for a null intent or activity, missing extras, or any message that is not a marketing push.
     * True does not prove a file was written, because TelemetryManager can still drop the record
     * when telemetry is disabled.
     */
    public static boolean writeOmniPushTelemetry(Intent intent, Activity activity) {
        // Check the intent
        if (intent == null || activity == null) {
            Log.d(TAG, "writeOmniPushTelemetry intent is missing");
            return false;
        }

        // Load the intent extras
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Log.d(TAG, "writeOmniPushTelemetry no extras");
            return false;
        }

        // If not a Firebase message, do not create telemetry
        if (!extras.containsKey(FCM_MESSAGE_ID_KEY) || !extras.containsKey(FCM_TYPE_KEY)
                || !FCM_MARKETING_TYPE.equals(extras.getString(FCM_TYPE_KEY))) {
            // All three conditions must hold: the message id must be present because it becomes
            // the record's push id, and the type must be exactly "marketing".
            return false;
        }
        Log.d(TAG, "Firebase message found.");

        // Initialize telemetry manager if needed
        if (!TelemetryManager.getConfigInitialized()) {
            // initializeConfig sets its flag even when loading fails, so this runs at most once
            // per process.
            TelemetryManager.initializeConfig(activity);
        }

        // Send omni opened telemetry
        String pushId = extras.getString(FCM_MESSAGE_ID_KEY);
        // The opened time is the device clock in milliseconds at the moment the intent is handled,
        // not the time the push was sent.
        CommonTelemetryOmni.CommonTelemetryOmniPushOpened pushOpened =
                CommonTelemetryOmni.CommonTelemetryOmniPushOpened.newBuilder()
                        .setPushId(pushId)
                        .setOpenedTimestampMs(System.currentTimeMillis())
                        .build();
        AbstractMessage message = CommonTelemetry.ApprovedCommonTelemetryProto.newBuilder()
                        .setOmniPushOpened(pushOpened)
                        .build();
        TelemetryManager.writeTelemetryToDisk(message);

        Log.d(TAG, "Writing telemetry: " + message.toString());
        return true;
    }

    public void onCreate(Activity activity) {
        UnityPlayer.currentActivity.getSharedPreferences("persistent.com.appboy.storage.sdk_enabled_cache", Context.MODE_PRIVATE).edit().putBoolean(
            "appboy_sdk_disabled", true).apply(); // mark the appboy sdk as disabled on app startup
        // Each onCreate builds a fresh wrapper and replaces any earlier one.
        mAppboyUnityActivityWrapper = new AppboyUnityActivityWrapper();
        mAppboyUnityActivityWrapper.onCreateCalled(activity);
        // Send notification telemetry if needed
        if (activity.getIntent() != null) {
            // Covers a cold start from a notification tap. Taps that arrive while the activity is
            // already running come through onNewIntent instead.
            writeOmniPushTelemetry(activity.getIntent(), activity);
        }
    }

    public void onNewIntent(Intent intent, Activity activity) {
        mAppboyUnityActivityWrapper.onNewIntentCalled(intent, activity);
        // Send notification telemetry if needed
        writeOmniPushTelemetry(intent, activity);
    }

    public void onPause(Activity activity) {
        mAppboyUnityActivityWrapper.onPauseCalled(activity);
    }

    public void onResume(Activity activity) {
        mAppboyUnityActivityWrapper.onResumeCalled(activity);
    }

    public void onStart(Activity activity) {
        mAppboyUnityActivityWrapper.onStartCalled(activity);
    }

    public void onStop(Activity activity) {
        mAppboyUnityActivityWrapper.onStopCalled(activity);
    }
}
