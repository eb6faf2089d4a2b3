package com.synotra.core.localnotifications;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class LocalNotificationsPlugin
{
    public static final String TAG = "LocalNotificationsPlugin";
    /**
     * Every shown notification uses this fixed ID, so the tag alone tells notifications apart; two
     * with the same tag replace each other.
     */
    public static final int NOTIFICATION_ID = 1;

    private Activity mActivityContext = null;
    private AlarmManager mAlarmManager = null;

    /**
     * Constructor with an activity.
     */
    public LocalNotificationsPlugin(Activity activity)
    {
        mActivityContext = activity;
        // The alarm service is fetched once, so a null activity makes construction throw.
        mAlarmManager = (AlarmManager)mActivityContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Constructor without an activity. Fetches it from an ongoing game.
     */
    public LocalNotificationsPlugin()
    {
        this(UnityPlayer.currentActivity);
    }

    /**
     * Cancels all shown local notifications.
     */
    public void cancelAllNotifications()
    {
        NotificationManager manager = (NotificationManager) mActivityContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Cancels the local notification with the given ID.
     * @param notificationTag ID string of the notification.
     */
    public void cancelNotification(String notificationTag)
    {
        NotificationManager manager = (NotificationManager) mActivityContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ID must match the one used in the receiver's notify call, or nothing is cancelled.
        manager.cancel(notificationTag, NOTIFICATION_ID);
    }

    /**
     * Cancels the pending local notification with the given request code.
     * @param requestCode Request code of the pending broadcast used when the notification was scheduled.
     */
    public void cancelPendingNotification(int requestCode)
    {
        // The intent has to match the scheduling intent, action included, for the platform to find
        // the same pending broadcast; extras do not take part in the match.
        Intent pushNotificationIntent = new Intent(mActivityContext , LocalNotificationsReceiver.class);
        pushNotificationIntent.setAction(mActivityContext.getPackageName() + "alarm.action.trigger");
        // FLAG_UPDATE_CURRENT creates a pending intent if none exists, so cancelling an unknown
        // request code still succeeds quietly.
        PendingIntent pendingNotificationIntent = PendingIntent.getBroadcast(mActivityContext , requestCode, pushNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        pendingNotificationIntent.cancel();
    }

    /**
     * Creates a new notification channel. Works for API level >= 26 (Android 8), does nothing otherwise.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel(String jsonData)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The built message is discarded; below API 26 the call simply returns.
            new StringBuilder("Notification channels are not supported for this Android SDK version: ")
                    .append(Build.VERSION.SDK_INT);
            return;
        }

        // Parsing errors leave the defaults in place, so a bad payload still creates a channel,
        // with ID "miscellaneous".
        ChannelSettings channelSettings = ChannelSettings.fromJson(jsonData);

        NotificationManager manager = (NotificationManager) mActivityContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(channelSettings.channelId, channelSettings.name, channelSettings.importance);

        // Empty strings from the settings mean "not set", so group and description are only
        // applied when present.
        if (!channelSettings.groupId.isEmpty()) {
            notificationChannel.setGroup(channelSettings.groupId);
        }

        if (!channelSettings.description.isEmpty()) {
            notificationChannel.setDescription(channelSettings.description);
        }

        notificationChannel.setLockscreenVisibility(channelSettings.lockScreenVisibility);
        notificationChannel.enableLights(channelSettings.shouldShowLights);
        if (channelSettings.shouldShowLights) {
            notificationChannel.setLightColor(channelSettings.lightColor);
        }

        notificationChannel.enableVibration(channelSettings.shouldVibrate);
        // Sound and pattern are applied only with vibration; with vibration off the channel keeps
        // the platform default sound.
        if (channelSettings.shouldVibrate) {
            // note that the sound is only set if vibration is enabled.
            notificationChannel.setSound(channelSettings.soundUri, channelSettings.audioAttributes);
            notificationChannel.setVibrationPattern(channelSettings.vibrationPattern);
        }

        // Channel settings can only be set before the first creation; calling this again with the
        // same ID does not change sound, vibration or lights already set.
        manager.createNotificationChannel(notificationChannel);
    }

    /**
     * Creates a new notification channel group. Works for API level >= 26 (Android 8), does nothing otherwise.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannelGroup(String groupId, CharSequence groupName)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            new StringBuilder("Notification channels are not supported for this Android SDK version: ")
                    .append(Build.VERSION.SDK_INT);
            return;
        }

        NotificationManager manager = (NotificationManager) mActivityContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(groupId, groupName);
        manager.createNotificationChannelGroup(notificationChannelGroup);
    }

    /**
     * Deletes the notification channel with the given ID. Works for API level >= 26 (Android 8), does nothing otherwise.
     * @param channelId ID of the notification channel to be deleted.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void deleteNotificationChannel(String channelId)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            new StringBuilder("Notification channels are not supported for this Android SDK version: ")
                    .append(Build.VERSION.SDK_INT);
            return;
        }

        NotificationManager manager = (NotificationManager) mActivityContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.deleteNotificationChannel(channelId);
    }

    /**
     * Starts a non-brand-specific local notification to be sent automatically to the user
     * after secondsDelay seconds.
     * @param secondsDelay - Number of seconds to wait before sending the local notification.
     * @param title - Title to display in local notification.
     * @param body - Body to display in local notification.
     * @param ticker - Short form to display on mobile in local notification.
     * @param soundResourceName - Short name of sound resource file for local notification.
     * @param notificationTag - Tag to use for local notification.
     * @param notificationId - Unique identifier to use for this request if it needs to be updated or cancelled.
     * @param channelId - Channel ID to target with this notification.
     * @param appIconResourceName - Resource name of the app icon to display in this notification.
     * @return Returns the notification tag passed in for use with cancelNotification.
     */
    public String scheduleLocalNotification(Long secondsDelay, String title, String body, String ticker, String soundResourceName, String notificationTag, int notificationId, String channelId, String appIconResourceName, String userInfo, int notificationColorR, int notificationColorG, int notificationColorB)
    {
        // Time at which the alarm fires, N seconds from now
        long fireTime = System.currentTimeMillis() + (secondsDelay * 1000);

        // Resources come from Unity's current activity, while the package name comes from the
        // stored one.
        Resources res = UnityPlayer.currentActivity.getResources();
        String packageName = mActivityContext.getPackageName();
        // getIdentifier returns 0 when no raw resource has that name; the 0 is passed along as a
        // string.
        int soundResId = res.getIdentifier("raw/" + soundResourceName, null, packageName);

        // No dot separates the package name from the suffix, so the action reads like
        // "com.exampleappalarm.action.trigger".
        String intentTriggerString = mActivityContext.getPackageName() + "alarm.action.trigger";

        Intent notificationIntent = new Intent(intentTriggerString);
        notificationIntent.setClass(mActivityContext, LocalNotificationsReceiver.class);
        notificationIntent.putExtra("contenttitle", title);
        notificationIntent.putExtra("contenttext", body);
        notificationIntent.putExtra("tickertext", ticker);
        notificationIntent.putExtra("soundResourceId", Integer.toString(soundResId));
        notificationIntent.putExtra("notificationtag", notificationTag);
        notificationIntent.putExtra("channelId", channelId);
        notificationIntent.putExtra("appIconResourceName", appIconResourceName);
        // The receiver reopens this activity class by name when the notification is tapped.
        notificationIntent.putExtra("mainActivityName", mActivityContext.getClass().getCanonicalName());
        notificationIntent.putExtra("userInfo", userInfo);
        notificationIntent.putExtra("notificationColorRed", notificationColorR);
        notificationIntent.putExtra("notificationColorGreen", notificationColorG);
        notificationIntent.putExtra("notificationColorBlue", notificationColorB);

        StringBuilder sb = new StringBuilder();
        sb.append("schedule local notif ").append(channelId).append(" in ").append(secondsDelay).append(" seconds with userInfo: \'").append(userInfo).append("\'");


        // The notificationId is the request code; scheduling again with the same ID replaces the
        // extras and the alarm of the earlier one.
        PendingIntent broadcast = PendingIntent.getBroadcast(mActivityContext, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Schedule the broadcast to the notification receiver at the fire time
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, fireTime, broadcast);

        return notificationTag;
    }
}
